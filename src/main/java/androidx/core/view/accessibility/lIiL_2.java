package androidx.core.view.accessibility;

public final class lIiL_2 {
    public static String l丨(StringBuilder sb, boolean value, char end) {
        return sb.append(value).append(end).toString();
    }
}
