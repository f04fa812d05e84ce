package heart

/**
 * One blood-sugar reading as heart_list stores it: heart holds the value (mmol/L), bloodType the
 * level (1 normal, 2 low, 3 high) and year the date text (yyyy/MM/dd).
 */
class HeartReading(
    var id: Int = 0,
    var heart: Float = 0f,
    var bloodType: Int = 0,
    var year: String = "",
    var time: String = ""
)
