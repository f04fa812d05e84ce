package records

/** One row of smartly_note_list. */
class NoteRecord(var id: Int = 0, var value: String? = null)
