package androidx.appcompat.view;

public final class lu4e28_2 {
    public static String l丨(String first, String second) {
        return first + second;
    }
}
