/*
 * Part of the replacement for the app's backend (see YswServer): grades a submitted answer
 * against the stored answer. Choices are compared as a set of option keys, blanks one by one
 * after normalising (spaces, full-width forms, backticks/$, \dfrac, ×/÷, a trailing ".0").
 */
package com.rennovio.yswapp.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class Grader {
    private Grader() {}

    static String norm(String s) {
        if (s == null) return "";
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c >= '\uFF01' && c <= '\uFF5E') c = (char) (c - 0xFEE0);
            if (Character.isWhitespace(c)) continue;
            b.append(c);
        }
        String t = b.toString();
        while (t.length() > 1 && (t.startsWith("`") || t.startsWith("$")) && (t.endsWith("`") || t.endsWith("$")))
            t = t.substring(1, t.length() - 1);
        t = t.replace("\\dfrac", "\\frac").replace("×", "*").replace("÷", "/").replace("\\times", "*").replace("\\div", "/").toLowerCase();
        if (t.matches("-?\\d+\\.0+")) t = t.substring(0, t.indexOf('.'));
        return t;
    }

    /** Option keys chosen: a key, an option text, or keys run together ("AC"). */
    static Set<String> keys(Store.Question q, TreeMap<Integer, String> given) {
        Set<String> keys = new LinkedHashSet<>();
        for (String v : given.values()) {
            String n = norm(v);
            if (n.isEmpty()) continue;
            String hit = null;
            for (Map.Entry<String, String> o : q.options.entrySet()) {
                if (norm(o.getKey()).equals(n)) { hit = o.getKey(); break; }
            }
            if (hit == null) for (Map.Entry<String, String> o : q.options.entrySet()) {
                if (norm(o.getValue()).equals(n)) { hit = o.getKey(); break; }
            }
            if (hit != null) { keys.add(hit); continue; }
            for (char c : n.toCharArray()) {
                for (String k : q.options.keySet()) if (norm(k).equals(String.valueOf(c))) keys.add(k);
            }
        }
        return keys;
    }

    /** Grades q; fills userAnswer (keys, or one text per blank) and per-blank marks. */
    static boolean grade(Store.Question q, TreeMap<Integer, String> given, List<String> userAnswer, List<Boolean> marks) {
        if ("multiple_one".equals(q.type) || "multiple_many".equals(q.type)) {
            Set<String> chosen = keys(q, given);
            List<String> sorted = new ArrayList<>(chosen);
            Collections.sort(sorted);
            userAnswer.addAll(sorted);
            Set<String> right = new LinkedHashSet<>(q.answer);
            boolean ok = "multiple_one".equals(q.type) ? chosen.size() == 1 && right.containsAll(chosen) : chosen.equals(right);
            marks.add(ok);
            return ok;
        }
        // empty_spaces
        int n = Math.max(q.answer.size(), q.emptyCount);
        boolean all = true;
        for (int i = 0; i < n; i++) {
            String v = given.getOrDefault(i, "");
            userAnswer.add(v == null ? "" : v.trim());
            List<String> ok = new ArrayList<>();
            if (i < q.answer.size()) ok.add(q.answer.get(i));
            if (q.accept != null && i < q.accept.size()) ok.addAll(q.accept.get(i));
            boolean right = false;
            for (String a : ok) if (!norm(v).isEmpty() && norm(a).equals(norm(v))) right = true;
            marks.add(right);
            all &= right;
        }
        return all;
    }
}
