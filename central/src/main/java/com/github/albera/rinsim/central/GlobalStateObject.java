package com.github.albera.rinsim.central;

/**
 * The state that a solver is given as its input.
 */
public class GlobalStateObject {}
