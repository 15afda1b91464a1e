// Stand-in for Play services' lenient formatter: fills each %s in turn, appends extra arguments in
// brackets, and never throws on a mismatch.
package com.google.android.gms.internal.play_billing;

public final class E_2 {
    private E_2() {
    }

    public static String a(String template, Object... args) {
        StringBuilder out = new StringBuilder();
        int start = 0;
        int used = 0;
        while (used < args.length) {
            int at = template.indexOf("%s", start);
            if (at < 0) {
                break;
            }
            out.append(template, start, at).append(args[used++]);
            start = at + 2;
        }
        out.append(template.substring(start));
        if (used < args.length) {
            out.append(" [").append(args[used++]);
            while (used < args.length) {
                out.append(", ").append(args[used++]);
            }
            out.append(']');
        }
        return out.toString();
    }
}
