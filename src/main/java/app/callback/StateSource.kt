package app.callback

/**
 * Интерфейс для источников значений с состоянием включено/выключено.
 */
interface StateSource : ValueSource {
    
    companion object {
        // Отрицательные константы для обозначения состояний
        const val ON = -99
        const val OFF = -100
    }
    
    /**
     * Проверяет, активен ли данный источник значений.
     * @return true, если состояние активно (включено)
     */
    fun isActive(): Boolean
    
    /**
     * Возвращает целочисленное представление состояния.
     * При активном состоянии вернет ON (-99), иначе OFF (-100)
     * @return Int - представление состояния
     */
    override fun count(): Int {
        return if (isActive()) ON else OFF
    }
}
