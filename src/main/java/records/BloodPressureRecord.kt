package records

/**
 * One blood-pressure reading as record_list stores it: bloodType holds the level (1-5) and year the
 * date text (yyyy/MM/dd).
 */
class BloodPressureRecord(
    var id: Int = 0,
    var systolic: Int = 0,
    var diastolic: Int = 0,
    var pulse: Int = 0,
    var bloodType: Int = 0,
    var note: String? = null,
    var year: String = "",
    var time: String = ""
)
