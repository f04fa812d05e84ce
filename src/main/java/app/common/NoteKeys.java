/*
 * Holds shared string constants, named as keys, gathered in one class so every user refers to the
 * same literal rather than retyping it.
 */
package app.common;

public class NoteKeys {
    public static final String beginnerGuideKey = "beginner_guide";
    public static final String emptyKey = "";
    public static final String heartListKey = "heart_list";
    public static final String heartRecordKey = "heart_record";
    public static final String historyRecordKey = "history_record";
    public static final String smartlyNoteListKey = "smartly_note_list";
    public static final String recordListKey = "record_list";
    public static final String noteRecordKey = "note_record";
    public static final String historyRecordTypeKey = "history_record_type";
    public static final String infoTypeKey = "info_type";
    /**
     * Carries exactly the same string as historyRecordTypeKey, so both names address one entry
     * wherever they serve as keys.
     */
    public static final String historyRecordTypeAltKey = "history_record_type";
    public static final String languageTypeKey = "language_type";
}
