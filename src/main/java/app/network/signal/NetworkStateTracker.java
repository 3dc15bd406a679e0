package app.network.signal;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Objects;
import java.util.SortedSet;

/**
 * Holds cell and operator state as observable fields. Scalar setters pass a value to postValue only when
 * it differs from getValue() under Objects.equals, so repeating the same value, including null after
 * null, skips postValue; the set setters always pass theirs on.
 */
public class NetworkStateTracker extends ViewModel {
    private final MutableLiveData operatorName = new MutableLiveData();
    private final MutableLiveData networkName = new MutableLiveData();
    private final MutableLiveData countryCode = new MutableLiveData();
    /**
     * connectivity has no setter in this class and is reached only through getConnectivity.
     */
    private final MutableLiveData connectivity = new MutableLiveData();
    /**
     * available starts as true and networkType as NONE; every other field is built without an
     * initial value.
     */
    private final MutableLiveData available = new MutableLiveData(true);
    private final MutableLiveData networkType = new MutableLiveData(CellNetworkType.NONE);
    private final MutableLiveData simOperator = new MutableLiveData();
    private final MutableLiveData mccMnc = new MutableLiveData();
    private final MutableLiveData subscriberId = new MutableLiveData();
    private final MutableLiveData timestampMillis = new MutableLiveData();
    private final MutableLiveData apnName = new MutableLiveData();
    private final MutableLiveData phoneNumber = new MutableLiveData();
    private final MutableLiveData localeCode = new MutableLiveData();
    private final MutableLiveData countryIso = new MutableLiveData();
    private final MutableLiveData signalLevel = new MutableLiveData();
    private final MutableLiveData signalStrength = new MutableLiveData();
    private final MutableLiveData allowedTypes = new MutableLiveData();
    private final MutableLiveData neighborCells = new MutableLiveData();
    private final MutableLiveData activeCells = new MutableLiveData();
    private final MutableLiveData registeredCells = new MutableLiveData();

    public void setLocaleCode(String str) {
        if (!Objects.equals(this.localeCode.getValue(), str)) {
            this.localeCode.postValue(str);
        }
    }

    public void setNetworkName(String str) {
        if (!Objects.equals(this.networkName.getValue(), str)) {
            this.networkName.postValue(str);
        }
    }

    /**
     * Boxed Long and Integer values are compared with Objects.equals rather than ==, since equal
     * values outside the small box cache can be distinct objects and == would then call postValue
     * needlessly.
     */
    public void setTimestampMillis(Long l) {
        if (!Objects.equals(this.timestampMillis.getValue(), l)) {
            this.timestampMillis.postValue(l);
        }
    }

    public void setApnName(String str) {
        if (!Objects.equals(this.apnName.getValue(), str)) {
            this.apnName.postValue(str);
        }
    }

    public void setOperatorName(String str) {
        if (!Objects.equals(this.operatorName.getValue(), str)) {
            this.operatorName.postValue(str);
        }
    }

    /**
     * Sorted sets are forwarded without any comparison, so an equal or identical set still goes
     * through postValue on every call.
     */
    public void setRegisteredCells(SortedSet sortedSet) {
        this.registeredCells.postValue(sortedSet);
    }

    public void setNeighborCells(SortedSet sortedSet) {
        this.neighborCells.postValue(sortedSet);
    }

    public void setSimOperator(String str) {
        if (!Objects.equals(this.simOperator.getValue(), str)) {
            this.simOperator.postValue(str);
        }
    }

    public void setMccMnc(String str) {
        if (!Objects.equals(this.mccMnc.getValue(), str)) {
            this.mccMnc.postValue(str);
        }
    }

    public void setAllowedTypes(SortedSet sortedSet) {
        this.allowedTypes.postValue(sortedSet);
    }

    public void setPhoneNumber(String str) {
        if (!Objects.equals(this.phoneNumber.getValue(), str)) {
            this.phoneNumber.postValue(str);
        }
    }

    public void setNetworkType(CellNetworkType cellNetworkType) {
        // Enum constants are singletons, so reference comparison is enough; null against NONE
        // counts as a change, null against null does not.
        if (this.networkType.getValue() != cellNetworkType) {
            this.networkType.postValue(cellNetworkType);
        }
    }

    public void setSignalLevel(Integer num) {
        if (!Objects.equals(this.signalLevel.getValue(), num)) {
            this.signalLevel.postValue(num);
        }
    }

    public void setSignalStrength(Integer num) {
        if (!Objects.equals(this.signalStrength.getValue(), num)) {
            this.signalStrength.postValue(num);
        }
    }

    public void setCountryIso(String str) {
        if (!Objects.equals(this.countryIso.getValue(), str)) {
            this.countryIso.postValue(str);
        }
    }

    public void setActiveCells(SortedSet sortedSet) {
        this.activeCells.postValue(sortedSet);
    }

    public void setCountryCode(String str) {
        if (!Objects.equals(this.countryCode.getValue(), str)) {
            this.countryCode.postValue(str);
        }
    }

    /**
     * Getters hand out the backing field typed as LiveData, so callers outside see only the
     * read-only type and must change values through the setters.
     */
    public LiveData getSubscriberId() {
        return this.subscriberId;
    }

    public LiveData getLocaleCode() {
        return this.localeCode;
    }

    public LiveData getNetworkName() {
        return this.networkName;
    }

    public LiveData getTimestampMillis() {
        return this.timestampMillis;
    }

    public LiveData getApnName() {
        return this.apnName;
    }

    public LiveData getOperatorName() {
        return this.operatorName;
    }

    public LiveData getRegisteredCells() {
        return this.registeredCells;
    }

    public LiveData getConnectivity() {
        return this.connectivity;
    }

    public LiveData getNeighborCells() {
        return this.neighborCells;
    }

    public LiveData getSimOperator() {
        return this.simOperator;
    }

    public LiveData getMccMnc() {
        return this.mccMnc;
    }

    public LiveData getAllowedTypes() {
        return this.allowedTypes;
    }

    public LiveData getPhoneNumber() {
        return this.phoneNumber;
    }

    public LiveData getAvailable() {
        return this.available;
    }

    public LiveData getNetworkType() {
        return this.networkType;
    }

    public LiveData getSignalLevel() {
        return this.signalLevel;
    }

    public LiveData getSignalStrength() {
        return this.signalStrength;
    }

    public LiveData getCountryIso() {
        return this.countryIso;
    }

    public LiveData getActiveCells() {
        return this.activeCells;
    }

    public LiveData getCountryCode() {
        return this.countryCode;
    }

    public void setSubscriberId(String str) {
        if (!Objects.equals(this.subscriberId.getValue(), str)) {
            this.subscriberId.postValue(str);
        }
    }
}
