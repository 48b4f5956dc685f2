package com.solrodor.easyclient.model.response;

/**
 * Stand-in for the missing banner item. No caller reads a member of it.
 */
public class BannerResponse {
}
