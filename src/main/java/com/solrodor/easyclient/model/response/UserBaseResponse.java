package com.solrodor.easyclient.model.response;

/**
 * Stand-in for the missing basic user model. No caller reads a member of it.
 */
public class UserBaseResponse {
}
