package com.solrodor.easyclient.model.response;

/**
 * Stand-in for the missing floating window model. No caller reads a member of it.
 */
public class SuspensionWindowOutput {
}
