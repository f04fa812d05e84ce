/*
 * Exposes one shared instance whose two native methods return strings from a native library that
 * the static initializer loads when the class is first initialized.
 */
package cn.solroto.api;

import androidx.annotation.Keep;

import strings.StringDecoder;

@Keep
public final class MacLoader {

    @org.jetbrains.annotations.NotNull
    public final static cn.solroto.api.MacLoader INSTANCE = new MacLoader();
    static {
        // Load the native library; a failure to load is ignored.
        try {
            java.lang.System.loadLibrary(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (java.lang.Throwable unused) {
        }
    }

    private MacLoader() {

    }

    /**
     * A load failure above is swallowed, so calling this without the library throws
     * UnsatisfiedLinkError.
     */
    public final native @org.jetbrains.annotations.NotNull java.lang.String getMac();

    public final native @org.jetbrains.annotations.NotNull java.lang.String getSign();


}
