package androidx.viewpager2.adapter;

public final class lu4e28_2 {
    public static String l丨(String prefix, long value) {
        return prefix + value;
    }
}
