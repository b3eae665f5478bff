package us.zoom.proguard

import com.belrozo.videobox.ptapp.PhoneProtos

/** The result of starting an end-to-end encrypted call; 0 is success. */
class E2EECallResult(private val proto: PhoneProtos.CmmSIPCallE2EEResultProto) {
    fun getResult(): Int = proto.result

    fun isSuccess(): Boolean = proto.result == 0
}

/** The phone line's registration result; all empty when the engine sent none. */
class RegisterResult(private val proto: PhoneProtos.CmmSIPCallRegResultProto?) {
    fun getStatus(): Int = proto?.status ?: 0

    fun getCode(): Int = proto?.code ?: 0

    fun getMessage(): String? = proto?.message

    fun getDetail(): String? = proto?.detail
}

/** What the app needs to dial a peer. */
class CallPeerDataBean(
    var peerUri: String? = null,
    var peerName: String? = null,
    var countryCode: Int = 0,
    var numberType: Int = 0,
    var pushCallActionType: Int = 0,
    var emCallType: Int = 0,
    var emCallActionType: Int = 0,
    var peerLocation: String? = null,
    var flags: Int = 0,
    var vanityInfo: PhoneProtos.CmmVanityInfoProto? = null,
    var nomadicInfo: PhoneProtos.CmmSIPCallNomadicLocation? = null,
    var cdrInfo: PhoneProtos.CmmSIPCallCDRInfoProto? = null,
)

object ZmCountryRegionUtils {
    /** The calling code of an ISO region, such as "1" for "US"; null for an unknown region. */
    @JvmStatic
    fun getPhoneCountryCode(isoCode: String?): String? {
        if (isoCode.isNullOrEmpty()) return null
        val code = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance().getCountryCodeForRegion(isoCode.uppercase())
        return if (code == 0) null else code.toString()
    }
}
