/*
 * A serializable record of one vehicle: an identifier, a VIN, several prices, many attribute codes
 * and two dates, all held as plain fields behind getters and setters. Nothing is parsed, checked
 * or derived; each accessor just reads or assigns one field, so prices and codes keep whatever
 * string form the caller supplies. Identity rests on id alone: equals and hashCode read only that
 * field. Records can therefore serve as keys in hash-based collections as long as id is set first
 * and left unchanged afterwards.
 */
package com.lanletix.cjd.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Fields have no access modifier, so any class in this package can read or write them directly and
 * skip the setters. Serializing an instance writes every field, the two Date objects included.
 */
public class CarModel implements Serializable {
    /**
     * Sole input to equals and hashCode. Two records with the same id count as the same record
     * even when every other field differs.
     */
    String id;
    /**
     * vin takes no part in equals, so two records with the same vin but different ids stay
     * distinct.
     */
    String vin;
    /**
     * Prices are strings, not numbers, so no arithmetic, rounding or format check happens here. A
     * value such as "12.5" is stored and returned exactly as given, and a price that was never set
     * reads back as null.
     */
    String buyPrice;
    String guidedPrice;
    String newPrice;
    String midPrice;
    String sellprice;
    /**
     * The fld-prefixed fields are free-form strings with no defaults. Any one left unset reads
     * back as null, not as an empty string.
     */
    String fldAutocode;
    String fldRedcode;
    String fldPfbz;
    String fldHptbqn;
    String fldQptbqn;
    String fldKt;
    String fldTc;
    String fldWhsjtj;
    String fldTmzs;
    String fldYlxt;
    String fldZy;
    String fldJyzy;
    String fldJrzy;
    String fldWlzy;
    String fldDtzy;
    String fldHpzyjr;
    String fldHpdlkt;
    String fldAbs;
    String fldQdfs;
    String fldHpbx;
    String fldXbqn;
    String fldPfsp;
    String fldHpczyl;
    String fldTrim;
    String fldFdjqdfs;
    String fldFdjqgsl;
    String fldFdjrlggfs;
    String fldFdjgtplxs;
    String fldFdjms;
    String fldCc;
    String fldFdjfzfx;
    String fldDdqxzz;
    String fldBsx;
    String fldPql;
    String fldDsxh;
    String fldDcfzxt;
    String fldCzds;
    String fldDgnfxp;
    String fldYjxsp;
    String fldBxq;
    String fldZdsb;
    String fldFxphdbp;
    String fldZxzl;
    String fldNsys;
    String fldMake;
    String fldCtxs;
    String fldBfjps;
    String fldZczdlx;
    String fldQpcqn;
    String fldHpcqn;
    String fldFjsaqqn;
    String fldLyczdh;
    String fldJsyaqqn;
    /**
     * Kept apart from id: equals and hashCode ignore it, so two records with the same fldId but
     * different ids are unequal.
     */
    String fldId;
    String bsqxs;
    Date createTime;
    Date outDate;
    /**
     * modelYear is a string, unlike the two Date fields, and nothing here ties it to createTime or
     * outDate.
     */
    String modelYear;
    String rllxbh;
    String fldDh;
    String fldDpsj;
    String fldDw;

    /**
     * Changing id after the record is in a HashSet, or is a HashMap key, changes its hash, so
     * later lookups with that record miss the stored entry.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * Stores the caller's Date object itself, not a copy. Calling setTime on that object later
     * also changes this record's createTime.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the stored Date object, so mutating the result alters this record.
     */
    public Date getCreateTime() {
        return createTime;
    }

    /**
     * From here on the accessor pairs run in alphabetical order of field name rather than
     * declaration order, with outDate and modelYear appended at the end.
     */
    public void setBsqxs(String bsqxs) {
        this.bsqxs = bsqxs;
    }

    public String getBsqxs() {
        return bsqxs;
    }

    /**
     * Accepts any string, including null or one that does not parse as a number. Callers that
     * compute with prices must parse and check the value themselves.
     */
    public void setBuyPrice(String buyPrice) {
        this.buyPrice = buyPrice;
    }

    public String getBuyPrice() {
        return buyPrice;
    }

    public void setFldAbs(String fldAbs) {
        this.fldAbs = fldAbs;
    }

    public String getFldAbs() {
        return fldAbs;
    }

    public void setFldAutocode(String fldAutocode) {
        this.fldAutocode = fldAutocode;
    }

    public String getFldAutocode() {
        return fldAutocode;
    }

    public void setFldBfjps(String fldBfjps) {
        this.fldBfjps = fldBfjps;
    }

    public String getFldBfjps() {
        return fldBfjps;
    }

    public void setFldBsx(String fldBsx) {
        this.fldBsx = fldBsx;
    }

    public String getFldBsx() {
        return fldBsx;
    }

    public void setFldBxq(String fldBxq) {
        this.fldBxq = fldBxq;
    }

    public String getFldBxq() {
        return fldBxq;
    }

    public void setFldCc(String fldCc) {
        this.fldCc = fldCc;
    }

    public String getFldCc() {
        return fldCc;
    }

    public void setFldCtxs(String fldCtxs) {
        this.fldCtxs = fldCtxs;
    }

    public String getFldCtxs() {
        return fldCtxs;
    }

    public void setFldCzds(String fldCzds) {
        this.fldCzds = fldCzds;
    }

    public String getFldCzds() {
        return fldCzds;
    }

    public void setFldDcfzxt(String fldDcfzxt) {
        this.fldDcfzxt = fldDcfzxt;
    }

    public String getFldDcfzxt() {
        return fldDcfzxt;
    }

    public void setFldDdqxzz(String fldDdqxzz) {
        this.fldDdqxzz = fldDdqxzz;
    }

    public String getFldDdqxzz() {
        return fldDdqxzz;
    }

    public void setFldDgnfxp(String fldDgnfxp) {
        this.fldDgnfxp = fldDgnfxp;
    }

    public String getFldDgnfxp() {
        return fldDgnfxp;
    }

    public void setFldDh(String fldDh) {
        this.fldDh = fldDh;
    }

    public String getFldDh() {
        return fldDh;
    }

    public void setFldDpsj(String fldDpsj) {
        this.fldDpsj = fldDpsj;
    }

    public String getFldDpsj() {
        return fldDpsj;
    }

    public void setFldDsxh(String fldDsxh) {
        this.fldDsxh = fldDsxh;
    }

    public String getFldDsxh() {
        return fldDsxh;
    }

    public void setFldDtzy(String fldDtzy) {
        this.fldDtzy = fldDtzy;
    }

    public String getFldDtzy() {
        return fldDtzy;
    }

    public void setFldDw(String fldDw) {
        this.fldDw = fldDw;
    }

    public String getFldDw() {
        return fldDw;
    }

    public void setFldFdjfzfx(String fldFdjfzfx) {
        this.fldFdjfzfx = fldFdjfzfx;
    }

    public String getFldFdjfzfx() {
        return fldFdjfzfx;
    }

    public void setFldFdjgtplxs(String fldFdjgtplxs) {
        this.fldFdjgtplxs = fldFdjgtplxs;
    }

    public String getFldFdjgtplxs() {
        return fldFdjgtplxs;
    }

    public void setFldFdjms(String fldFdjms) {
        this.fldFdjms = fldFdjms;
    }

    public String getFldFdjms() {
        return fldFdjms;
    }

    public void setFldFdjqdfs(String fldFdjqdfs) {
        this.fldFdjqdfs = fldFdjqdfs;
    }

    public String getFldFdjqdfs() {
        return fldFdjqdfs;
    }

    public void setFldFdjqgsl(String fldFdjqgsl) {
        this.fldFdjqgsl = fldFdjqgsl;
    }

    public String getFldFdjqgsl() {
        return fldFdjqgsl;
    }

    public void setFldFdjrlggfs(String fldFdjrlggfs) {
        this.fldFdjrlggfs = fldFdjrlggfs;
    }

    public String getFldFdjrlggfs() {
        return fldFdjrlggfs;
    }

    public void setFldFjsaqqn(String fldFjsaqqn) {
        this.fldFjsaqqn = fldFjsaqqn;
    }

    public String getFldFjsaqqn() {
        return fldFjsaqqn;
    }

    public void setFldFxphdbp(String fldFxphdbp) {
        this.fldFxphdbp = fldFxphdbp;
    }

    public String getFldFxphdbp() {
        return fldFxphdbp;
    }

    public void setFldHpbx(String fldHpbx) {
        this.fldHpbx = fldHpbx;
    }

    public String getFldHpbx() {
        return fldHpbx;
    }

    public void setFldHpcqn(String fldHpcqn) {
        this.fldHpcqn = fldHpcqn;
    }

    public String getFldHpcqn() {
        return fldHpcqn;
    }

    public void setFldHpczyl(String fldHpczyl) {
        this.fldHpczyl = fldHpczyl;
    }

    public String getFldHpczyl() {
        return fldHpczyl;
    }

    public void setFldHpdlkt(String fldHpdlkt) {
        this.fldHpdlkt = fldHpdlkt;
    }

    public String getFldHpdlkt() {
        return fldHpdlkt;
    }

    public void setFldHptbqn(String fldHptbqn) {
        this.fldHptbqn = fldHptbqn;
    }

    public String getFldHptbqn() {
        return fldHptbqn;
    }

    public void setFldHpzyjr(String fldHpzyjr) {
        this.fldHpzyjr = fldHpzyjr;
    }

    public String getFldHpzyjr() {
        return fldHpzyjr;
    }

    /**
     * Setting fldId has no effect on equality or hashing; only setId does.
     */
    public void setFldId(String fldId) {
        this.fldId = fldId;
    }

    public String getFldId() {
        return fldId;
    }

    public void setFldJrzy(String fldJrzy) {
        this.fldJrzy = fldJrzy;
    }

    public String getFldJrzy() {
        return fldJrzy;
    }

    public void setFldJsyaqqn(String fldJsyaqqn) {
        this.fldJsyaqqn = fldJsyaqqn;
    }

    public String getFldJsyaqqn() {
        return fldJsyaqqn;
    }

    public void setFldJyzy(String fldJyzy) {
        this.fldJyzy = fldJyzy;
    }

    public String getFldJyzy() {
        return fldJyzy;
    }

    public void setFldKt(String fldKt) {
        this.fldKt = fldKt;
    }

    public String getFldKt() {
        return fldKt;
    }

    public void setFldLyczdh(String fldLyczdh) {
        this.fldLyczdh = fldLyczdh;
    }

    public String getFldLyczdh() {
        return fldLyczdh;
    }

    public void setFldMake(String fldMake) {
        this.fldMake = fldMake;
    }

    public String getFldMake() {
        return fldMake;
    }

    public void setFldNsys(String fldNsys) {
        this.fldNsys = fldNsys;
    }

    public String getFldNsys() {
        return fldNsys;
    }

    public void setFldPfbz(String fldPfbz) {
        this.fldPfbz = fldPfbz;
    }

    public String getFldPfbz() {
        return fldPfbz;
    }

    public void setFldPfsp(String fldPfsp) {
        this.fldPfsp = fldPfsp;
    }

    public String getFldPfsp() {
        return fldPfsp;
    }

    public void setFldPql(String fldPql) {
        this.fldPql = fldPql;
    }

    public String getFldPql() {
        return fldPql;
    }

    public void setFldQdfs(String fldQdfs) {
        this.fldQdfs = fldQdfs;
    }

    public String getFldQdfs() {
        return fldQdfs;
    }

    public void setFldQpcqn(String fldQpcqn) {
        this.fldQpcqn = fldQpcqn;
    }

    public String getFldQpcqn() {
        return fldQpcqn;
    }

    public void setFldQptbqn(String fldQptbqn) {
        this.fldQptbqn = fldQptbqn;
    }

    public String getFldQptbqn() {
        return fldQptbqn;
    }

    public void setFldRedcode(String fldRedcode) {
        this.fldRedcode = fldRedcode;
    }

    public String getFldRedcode() {
        return fldRedcode;
    }

    public void setFldTc(String fldTc) {
        this.fldTc = fldTc;
    }

    public String getFldTc() {
        return fldTc;
    }

    public void setFldTmzs(String fldTmzs) {
        this.fldTmzs = fldTmzs;
    }

    public String getFldTmzs() {
        return fldTmzs;
    }

    public void setFldTrim(String fldTrim) {
        this.fldTrim = fldTrim;
    }

    public String getFldTrim() {
        return fldTrim;
    }

    public void setFldWhsjtj(String fldWhsjtj) {
        this.fldWhsjtj = fldWhsjtj;
    }

    public String getFldWhsjtj() {
        return fldWhsjtj;
    }

    public void setFldWlzy(String fldWlzy) {
        this.fldWlzy = fldWlzy;
    }

    public String getFldWlzy() {
        return fldWlzy;
    }

    public void setFldXbqn(String fldXbqn) {
        this.fldXbqn = fldXbqn;
    }

    public String getFldXbqn() {
        return fldXbqn;
    }

    public void setFldYjxsp(String fldYjxsp) {
        this.fldYjxsp = fldYjxsp;
    }

    public String getFldYjxsp() {
        return fldYjxsp;
    }

    public void setFldYlxt(String fldYlxt) {
        this.fldYlxt = fldYlxt;
    }

    public String getFldYlxt() {
        return fldYlxt;
    }

    public void setFldZczdlx(String fldZczdlx) {
        this.fldZczdlx = fldZczdlx;
    }

    public String getFldZczdlx() {
        return fldZczdlx;
    }

    public void setFldZdsb(String fldZdsb) {
        this.fldZdsb = fldZdsb;
    }

    public String getFldZdsb() {
        return fldZdsb;
    }

    public void setFldZxzl(String fldZxzl) {
        this.fldZxzl = fldZxzl;
    }

    public String getFldZxzl() {
        return fldZxzl;
    }

    public void setFldZy(String fldZy) {
        this.fldZy = fldZy;
    }

    public String getFldZy() {
        return fldZy;
    }

    public void setGuidedPrice(String guidedPrice) {
        this.guidedPrice = guidedPrice;
    }

    public String getGuidedPrice() {
        return guidedPrice;
    }

    public void setMidPrice(String midPrice) {
        this.midPrice = midPrice;
    }

    public String getMidPrice() {
        return midPrice;
    }

    public void setNewPrice(String newPrice) {
        this.newPrice = newPrice;
    }

    public String getNewPrice() {
        return newPrice;
    }

    public void setRllxbh(String rllxbh) {
        this.rllxbh = rllxbh;
    }

    public String getRllxbh() {
        return rllxbh;
    }

    /**
     * The field and its accessors spell sellprice with a lowercase p. Bean-style property mapping
     * therefore sees a property named sellprice, not sellPrice.
     */
    public void setSellprice(String sellprice) {
        this.sellprice = sellprice;
    }

    public String getSellprice() {
        return sellprice;
    }

    /**
     * Returns the stored reference; as with createTime, the Date is shared with whoever set it.
     */
    public Date getOutDate() {
        return outDate;
    }

    public void setOutDate(Date outDate) {
        this.outDate = outDate;
    }

    public String getModelYear() {
        return modelYear;
    }

    public void setModelYear(String modelYear) {
        this.modelYear = modelYear;
    }

    /**
     * Compares by id only. For example, two records that both have id "A" are equal even though
     * their vin and prices differ, while records with ids "A" and "B" are not.
     */
    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false before any cast. Subclasses
        // of CarModel pass this test and are also compared by id.
        if (obj instanceof CarModel) {
            CarModel carModel = (CarModel) obj;
            // The null check on this.id comes first, so no null is ever dereferenced. When this.id
            // is null the method returns false whatever obj holds. The other record's id may be
            // null without error, because String.equals(null) returns false.
            if (this.id != null && this.id.equals(carModel.getId())) {
                return true;
            } else {
                return false;
            }
        } else {
            // Objects of any other type never equal a CarModel.
            return false;
        }
    }

    /**
     * Agrees with equals: records with the same id hash alike.
     */
    @Override
    public int hashCode() {
        // A null id maps to 0; otherwise the String hash is used. Records whose ids are equal
        // strings therefore always get the same hash, as HashMap and HashSet require.
        return id == null ? 0 : id.hashCode();
    }
}
