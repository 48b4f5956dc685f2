/*
 * Checks that the reply signature from the shared RequestSigner is repeatable, 32 characters long
 * and upper case, and that changing the code, the message, the time or the extra argument array
 * each gives a different value, with null and a one-path array also differing.
 */
package com.solrodor.easyclient.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class RequestSignerTest {

    private final RequestSigner signer = RequestSigner.getInstance();

    @Test
    public void replySignatureCoversCodeMessageAndTime() {
        String sign = signer.signArgs(0, "成功", "1700000000000", null);
        assertEquals(sign, signer.signArgs(0, "成功", "1700000000000", null));
        assertEquals(32, sign.length());
        assertEquals(sign.toUpperCase(), sign);
        assertNotEquals(sign, signer.signArgs(1, "成功", "1700000000000", null));
        assertNotEquals(sign, signer.signArgs(0, "失败", "1700000000000", null));
        assertNotEquals(sign, signer.signArgs(0, "成功", "1700000000001", null));
        assertNotEquals(sign, signer.signArgs(0, "成功", "1700000000000", new String[]{"/sk"}));
    }
}
