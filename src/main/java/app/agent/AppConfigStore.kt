/*
 * Central store for the tracking agent. It holds process-wide settings such as device id, product
 * id, channel, and the logging and encryption switches. Persisted values live in a multi-process
 * MMKV instance, and one OkHttp client is shared by the Retrofit services and postRequest. init
 * must run before anything else: it fills the lateinit fields, sets the context used by the
 * version-keyed registration flag, and initializes MMKV before the first store read. Requests pass
 * through HeaderInterceptor, then JsonResponseInterceptor, then body logging that prints only when
 * loggingEnabled is set.
 */
package app.agent

import strings.StringDecoder

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.util.Log
import cn.solroto.api.model.HeaderBean
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import io.reactivex.schedulers.Schedulers
import ixsaVex.AesCipher
import ixsaVex.GsonConverterFactory
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * The object keeps a Context in a static field, and init stores whatever it is given. Passing the
 * application context avoids holding on to an Activity.
 */
@SuppressLint("StaticFieldLeak")
object AppConfigStore {
    /**
     * These lateinit fields throw UninitializedPropertyAccessException if read before init.
     * setDeviceIdValue and setChannelValue can replace deviceId and channel later.
     */
    lateinit var deviceId: String
    lateinit var productId: String
    lateinit var channel: String
    var loggingEnabled = false
    /**
     * postRequest and JsonResponseInterceptor read this at request time. createService reads it
     * only when it builds a service, so services built earlier keep the converter setting they
     * started with.
     */
    var encryptEnabled = false
    lateinit var context: Context

    /**
     * Lazy, so the instance opens on the first getMmkv call, which must come after MMKV.initialize
     * in init. Multi-process mode lets other processes of the app share the same store.
     */
    private val mmkvLazy: MMKV by lazy { MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()), MMKV.MULTI_PROCESS_MODE) }
    private val jsonMediaType = StringDecoder.decode(byteArrayOf(), byteArrayOf()).toMediaType()
    /**
     * Fallback for getStoredChannel. It stays empty until setDefaultChannel runs in this process.
     */
    private var defaultChannel = ""
    /**
     * Fallback for getCacheVersion when the store has no value. It is 1 until setCacheVersion
     * changes it.
     */
    private var cacheVersion = 1

    /**
     * One client serves every request, with 10-second connect, read and write timeouts, retry on
     * connection failure, and redirects followed.
     */
    private val httpClient = OkHttpClient.Builder().apply {
        connectTimeout(10, TimeUnit.SECONDS)
        readTimeout(10, TimeUnit.SECONDS)
        writeTimeout(10, TimeUnit.SECONDS)
        retryOnConnectionFailure(true)
        followRedirects(true)
        addInterceptor(HeaderInterceptor.instance)
        addInterceptor(JsonResponseInterceptor.instance)
        addInterceptor(
            HttpLoggingInterceptor { logDebug(it) }.apply {
                level = HttpLoggingInterceptor.Level.BODY
            }
        )
    }.build()

    /**
     * Each call builds a fresh Retrofit on the shared client, with calls subscribed on the RxJava
     * io scheduler. The converter receives the negation of encryptEnabled as it stands at this
     * moment.
     */
    @JvmStatic
    fun <T> createService(baseUrl: String, serviceType: Class<T>): T =
        Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addConverterFactory(GsonConverterFactory.create(Gson(), !encryptEnabled))
            .client(httpClient)
            .baseUrl(baseUrl)
            .build()
            .create(serviceType)

    fun logDebug(message: String) {
        if (loggingEnabled) {
            logLong(StringDecoder.decode(byteArrayOf(), byteArrayOf()), message)
        }
    }

    /**
     * Tells a missing key, which gives null, apart from any stored value, including 0.
     */
    fun getNullableInteger(): Int? {
        return if (getMmkv().containsKey(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            getMmkv().decodeInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), )
        } else {
            null
        }
    }

    /**
     * Order matters here. context is set before anything can build the registration key, and
     * MMKV.initialize runs before saveInstallDateIfAbsent's first store read.
     * app.applicationContext must be an Application, or the cast throws.
     */
    fun init(
        app: Context,
        channelValue: String,
        deviceIdValue: String,
        productIdValue: String,
        debug: Boolean
    ) {
        context = app
        setChannelValue(channelValue)
        deviceId = deviceIdValue
        productId = productIdValue
        loggingEnabled = debug
        MMKV.initialize(app)
        saveInstallDateIfAbsent()
        AppLifecycle.register(app.applicationContext as Application)
    }

    // Key is tied to the installed app version, so a new version starts unregistered.
    fun buildRegisteredKey(isA: Boolean): String =
        "registered_${context.packageManager.getPackageInfo(context.packageName, 0).versionName}_$isA"

    /**
     * Persists the version and also updates the in-memory fallback that getCacheVersion uses when
     * the key is missing.
     */
    fun setCacheVersion(version: Int) {
        getMmkv().encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), version)
        cacheVersion = version
    }

    /**
     * Same contract as getNullableInteger: null for a missing key.
     */
    fun getIntegerOrNull(): Int? {
        return if (getMmkv().containsKey(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            getMmkv().decodeInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
        } else {
            null
        }
    }

    // Logs in pieces so that each line, together with the tag, stays within 1000 characters.
    fun logLong(tag: String, content: String) {
        // For a 10-character tag, chunkSize is 990, so 2500 characters are logged as 990, 990 and
        // 520. Content no longer than chunkSize goes out in one call, and empty content still logs
        // one empty line.
        val chunkSize = 1000 - tag.length
        var rest = content
        while (rest.length > chunkSize) {
            val part = rest.substring(0, chunkSize)
            Log.i(tag, part)
            rest = rest.substring(chunkSize)
        }
        Log.i(tag, rest)
    }

    /**
     * Parses the date written by saveInstallDateIfAbsent with the same pattern and time zone. A
     * missing or unparseable date, or any other throwable, yields the current time instead.
     */
    fun getInstallTimeMillis(): Long {
        return try {
            val formatter = SimpleDateFormat(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                Locale.CHINA
            )
            formatter.timeZone = TimeZone.getTimeZone(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val dateString = getMmkv().decodeString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val parsedDate = formatter.parse(dateString ?: "")
            parsedDate?.time ?: System.currentTimeMillis()
        } catch (e: Throwable) {
            System.currentTimeMillis()
        }
    }

    fun saveInstallDateIfAbsent() {
        // Writes only when nothing is stored, so the date from the first init survives later
        // launches.
        if (getInstallDate().isBlank()) {
            val formatter = SimpleDateFormat(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                Locale.CHINA
            )
            formatter.timeZone = TimeZone.getTimeZone(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val currentDateString = formatter.format(Date(System.currentTimeMillis()))
            getMmkv().encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentDateString)
        }
    }

    fun putHeader(key: String, value: String) {
        // Goes into the map that HeaderInterceptor reads on every request. A repeated key replaces
        // the earlier value.
        HeaderInterceptor.extraHeaders[key] = value
    }

    fun setInteger(value: Int?) {
        // A null value leaves whatever is stored untouched.
        value?.let { getMmkv().encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it) }
    }

    fun saveCredentials(first: String, second: String) {
        getMmkv().encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), first)
        getMmkv().encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), second)
    }

    fun setDefaultChannel(value: String) {
        getMmkv().encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), value)
        defaultChannel = value
    }

    /**
     * Sends the request asynchronously on the shared client. The callback runs on an OkHttp worker
     * thread, not on the caller's thread.
     */
    fun postRequest(url: String, method: String, jsonContent: String, callback: (String) -> Unit) {
        // The body is encrypted when encryptEnabled is set and sent as is otherwise.
        val requestBody = if (jsonContent.isNotEmpty()) {
            val content = if (encryptEnabled) AesCipher.encryptString(jsonContent) else jsonContent
            content.toRequestBody(jsonMediaType)
        } else null

        // When jsonContent is empty, the request carries no body at all.
        val request = Request.Builder()
            .url(url)
            .method(method, requestBody)
            .build()

        httpClient.newCall(request).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // The callback always gets a string. It is the UTF-8 body for a successful
                // response that has a body. It is an empty string for a non-2xx status, a missing
                // body or a read error, so callers cannot tell an empty reply from a failure.
                var result = ""
                try {
                    val body = response.body
                    if (response.isSuccessful && body != null) {
                        // With encryption on, JsonResponseInterceptor has already replaced this
                        // body with its decrypted text.
                        result = String(body.bytes(), Charsets.UTF_8)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                callback(result)
            }

            override fun onFailure(call: Call, e: IOException) {
                // A network failure maps to the same empty string as an unsuccessful response.
                callback("")
            }
        })
    }

    fun saveFlag(flag: Boolean, isA: Boolean = false) {
        // The key comes from buildRegisteredKey, so the flag belongs to the current versionName.
        // With versionName 1.0, saveFlag(true) writes registered_1.0_false, and isA = true selects
        // a separate flag.
        getMmkv().encode(buildRegisteredKey(isA), flag)
    }

    fun getString(): String {
        val str = getMmkv().decodeString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        return str ?: ""
    }

    fun setFlagA(flag: Boolean) {
        getMmkv().encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), flag)
    }

    fun getStringB(): String =
        getMmkv().decodeString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: ""

    fun setChannelValue(value: String) {
        channel = value
    }

    fun getRegisteredFlag(isA: Boolean = false): Boolean {
        // Defaults to false, so a fresh install or a new versionName reads as unregistered until
        // saveFlag runs.
        val key = buildRegisteredKey(isA)
        return getMmkv().decodeBool(key, false)
    }

    fun saveToken(token: String) {
        getMmkv().encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), token)
    }

    fun saveSecret(secret: String) {
        getMmkv().encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), secret)
    }

    fun getDefaultString(): String =
        getMmkv().decodeString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "") ?: ""

    fun saveInteger(value: Int?) {
        // Same as setInteger: a null value writes nothing.
        value?.let { getMmkv().encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it) }
    }

    /**
     * Falls back to the in-memory cacheVersion, which is 1 unless setCacheVersion ran in this
     * process.
     */
    fun getCacheVersion(): Int =
        getMmkv().decodeInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), cacheVersion)

    fun saveAccount(account: String) {
        getMmkv().encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), account)
    }

    fun getStringC(): String =
        getMmkv().decodeString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: ""

    fun setFlagB(flag: Boolean) {
        getMmkv().encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), flag)
    }

    fun getStringD(): String =
        getMmkv().decodeString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: ""

    fun saveStringValue(value: String) {
        getMmkv().encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), value)
    }

    fun setFlagC(flag: Boolean) {
        getMmkv().encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), flag)
    }

    fun saveStringF(value: String) {
        getMmkv().encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), value)
    }

    fun getStringG(): String =
        getMmkv().decodeString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: ""

    fun saveStringH(value: String) {
        getMmkv().encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), value)
    }

    fun getStringI(): String =
        getMmkv().decodeString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: ""

    /**
     * decodeBool without a default gives false for a missing key, the same result as the explicit
     * false in getFlagE.
     */
    fun getFlagD(): Boolean =
        getMmkv().decodeBool(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

    fun getFlagE(): Boolean =
        getMmkv().decodeBool(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)

    fun saveUserId(userId: String) {
        getMmkv().encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), userId)
    }

    fun saveStringK(value: String) {
        getMmkv().encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), value)
    }

    fun saveStringL(value: String) {
        getMmkv().encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), value)
    }

    fun getStringM(): String =
        getMmkv().decodeString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: ""

    fun getFlagF(): Boolean =
        getMmkv().decodeBool(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)

    fun getStringN(): String =
        getMmkv().decodeString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "") ?: ""

    fun getStringO(): String =
        getMmkv().decodeString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: ""

    fun saveImei(imei: String) {
        getMmkv().encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), imei)
    }

    fun getStringQ(): String =
        getMmkv().decodeString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: ""

    fun getInstallDate(): String =
        getMmkv().decodeString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "") ?: ""

    fun setFlagG(flag: Boolean) {
        getMmkv().encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), flag)
    }

    fun saveUserInfo(userInfo: String) {
        getMmkv().encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), userInfo)
    }

    fun setDeviceIdValue(value: String) {
        deviceId = value
    }

    fun getFlagH(): Boolean =
        getMmkv().decodeBool(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

    fun saveStringT(value: String) {
        getMmkv().encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), value)
    }

    fun saveLocation(location: HeaderBean.Location?) {
        getMmkv().encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), location)
    }

    fun getSampleHash(): String? =
        getMmkv().decodeString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

    fun getStringU(): String =
        getMmkv().decodeString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: ""

    /**
     * Falls back to defaultChannel, which is empty until setDefaultChannel runs in this process.
     */
    fun getStoredChannel(): String =
        getMmkv().decodeString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), defaultChannel) ?: ""

    fun saveStringV(value: String) {
        getMmkv().encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), value)
    }

    fun saveNullableString(value: String?) {
        getMmkv().encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), value)
    }

    /**
     * Every store accessor goes through here, so the first call opens the lazy instance and must
     * come after init.
     */
    fun getMmkv(): MMKV = mmkvLazy
    /**
     * Returns the in-memory channel from init or setChannelValue, not the persisted one that
     * getStoredChannel reads.
     */
    fun getChannelName(): String = channel
    /**
     * Returns deviceId, so calling it before init throws.
     */
    fun getClientId(): String = deviceId
    fun getStringW(): String =
        getMmkv().decodeString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: ""
    fun getStringX(): String =
        getMmkv().decodeString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: ""
}
