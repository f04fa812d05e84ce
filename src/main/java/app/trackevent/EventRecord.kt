package app.trackevent

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A tracked event as stored in the Room database.
 */
@Entity
data class EventRecord(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Long,
    @JvmField val category: String?,
    @JvmField val action: String?,
    @JvmField val label: String?,
    @JvmField val value: Long?,
    @JvmField val extraJson: String?
)
