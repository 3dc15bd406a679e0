/*
 * Acts as a ViewModel that collects cell and operator readings through setters and exposes each
 * one as a LiveData for observers. Each reading has its own MutableLiveData field, setter and
 * getter, and the fields share no state with each other. Setters use postValue, so they may run on
 * any thread, and the change reaches observers later on the main thread.
 */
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
    /**
     * Fields built with the no-argument constructor start with no value, so getValue returns null
     * and observers get nothing until a setter posts. For the scalar setters, this means a first
     * call with null posts nothing.
     */
    private final MutableLiveData operatorName = new MutableLiveData();
    private final MutableLiveData networkName = new MutableLiveData();
    private final MutableLiveData countryCode = new MutableLiveData();
    private final MutableLiveData connectivity = new MutableLiveData();
    /**
     * available starts as true and networkType starts as NONE, so observers see these values on
     * first subscribe without any setter call.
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

    public void setLocaleCode(String localeCode) {
        // The check reads getValue, which shows only the value already applied on the main thread,
        // not one still waiting in postValue. Two quick calls from a background thread can both
        // pass the check, and if both posts are pending, only the latter reaches observers.
        if (!Objects.equals(this.localeCode.getValue(), localeCode)) {
            this.localeCode.postValue(localeCode);
        }
    }

    public void setNetworkName(String networkName) {
        if (!Objects.equals(this.networkName.getValue(), networkName)) {
            this.networkName.postValue(networkName);
        }
    }

    /**
     * Boxed Long and Integer values are compared with Objects.equals rather than ==, since equal
     * values outside the small box cache can be distinct objects and == would then call postValue
     * needlessly.
     */
    public void setTimestampMillis(Long timestampMillis) {
        if (!Objects.equals(this.timestampMillis.getValue(), timestampMillis)) {
            this.timestampMillis.postValue(timestampMillis);
        }
    }

    public void setApnName(String apnName) {
        if (!Objects.equals(this.apnName.getValue(), apnName)) {
            this.apnName.postValue(apnName);
        }
    }

    public void setOperatorName(String operatorName) {
        if (!Objects.equals(this.operatorName.getValue(), operatorName)) {
            this.operatorName.postValue(operatorName);
        }
    }

    /**
     * Sorted sets are forwarded without any comparison, so an equal or identical set still goes
     * through postValue on every call.
     */
    public void setRegisteredCells(SortedSet registeredCells) {
        this.registeredCells.postValue(registeredCells);
    }

    public void setNeighborCells(SortedSet neighborCells) {
        // As with the other set setters, the set is passed on as the same object and no copy is
        // made here. A caller that changes the set afterwards changes what observers hold.
        this.neighborCells.postValue(neighborCells);
    }

    public void setSimOperator(String simOperator) {
        if (!Objects.equals(this.simOperator.getValue(), simOperator)) {
            this.simOperator.postValue(simOperator);
        }
    }

    public void setMccMnc(String mccMnc) {
        if (!Objects.equals(this.mccMnc.getValue(), mccMnc)) {
            this.mccMnc.postValue(mccMnc);
        }
    }

    public void setAllowedTypes(SortedSet allowedTypes) {
        this.allowedTypes.postValue(allowedTypes);
    }

    public void setPhoneNumber(String phoneNumber) {
        if (!Objects.equals(this.phoneNumber.getValue(), phoneNumber)) {
            this.phoneNumber.postValue(phoneNumber);
        }
    }

    public void setNetworkType(CellNetworkType networkType) {
        // networkType is compared by identity rather than with Objects.equals. Each enum constant
        // is a single instance, so this gives the same result, and null is handled because !=
        // never dereferences.
        if (this.networkType.getValue() != networkType) {
            this.networkType.postValue(networkType);
        }
    }

    public void setSignalLevel(Integer signalLevel) {
        // Integer values go through Objects.equals for the reason given on setTimestampMillis. For
        // example, two boxed 1000 values may be different objects yet count as equal here, so the
        // second call skips postValue.
        if (!Objects.equals(this.signalLevel.getValue(), signalLevel)) {
            this.signalLevel.postValue(signalLevel);
        }
    }

    public void setSignalStrength(Integer signalStrength) {
        if (!Objects.equals(this.signalStrength.getValue(), signalStrength)) {
            this.signalStrength.postValue(signalStrength);
        }
    }

    public void setCountryIso(String countryIso) {
        if (!Objects.equals(this.countryIso.getValue(), countryIso)) {
            this.countryIso.postValue(countryIso);
        }
    }

    public void setActiveCells(SortedSet activeCells) {
        this.activeCells.postValue(activeCells);
    }

    public void setCountryCode(String countryCode) {
        if (!Objects.equals(this.countryCode.getValue(), countryCode)) {
            this.countryCode.postValue(countryCode);
        }
    }

    /**
     * Getters hand out the MutableLiveData typed as LiveData, so callers can observe it but the
     * public API gives them no setValue or postValue.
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

    /**
     * Like the other String setters, repeating the current value skips postValue. Going from null
     * to a non-null value, or back, posts, because Objects.equals treats null as equal only to
     * null.
     */
    public void setSubscriberId(String subscriberId) {
        if (!Objects.equals(this.subscriberId.getValue(), subscriberId)) {
            this.subscriberId.postValue(subscriberId);
        }
    }
}
