package com.dorsarel.audiotag;

public final class R {
    private R() {
    }
}
