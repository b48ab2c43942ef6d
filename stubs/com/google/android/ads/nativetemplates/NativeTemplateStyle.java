/*
 * Stand-in for Google's native ad templates (part of an ad service, not served): a plain view
 * that would show a native ad.
 */
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle {
    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
