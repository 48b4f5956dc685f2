/*
 * Callback pair that transforms text and receives input text.
 */
package com.solrodor.easyclient.util;

public interface TextProcessor {

    public String process(String text);

    public void onInput(String text);

}
