package com.solrodor.easyclient.model.response;

/**
 * Stand-in for the missing gift package tab item. No caller reads a member of it.
 */
public class GiftPackageTabOutput {
}
