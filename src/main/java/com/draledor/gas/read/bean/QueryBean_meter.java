/*
 * Holds one record of values as a mutable JavaBean: each value is a private field with a public
 * getter and setter, and no method computes, checks or converts anything. Values go in through the
 * setters (or through Java deserialization) and come out through the getters, so each read returns
 * exactly what was last stored, or the Java default (null, 0, 0.0 or false) if nothing was stored.
 * Field types are mixed: String, long, int, double and boolean fields sit beside many fields
 * declared Object, which keep whatever runtime type the caller supplies. Fields are declared in
 * two places, a block at the top and a few beside their accessors further down, but the order has
 * no effect on behaviour.
 */
package com.draledor.gas.read.bean;

import java.io.Serializable;

/**
 * The class implements Serializable but declares no serialVersionUID, so the JVM derives the
 * serial id from the class shape; adding, removing or retyping any field changes that id. No field
 * is transient, so default serialization writes all of them. Each Object field must hold a
 * Serializable value, or writing fails with NotSerializableException. No method synchronizes and
 * no field is volatile, so threads that share one instance must coordinate outside this class.
 */
public class QueryBean_meter implements Serializable {
    /**
     * A primitive long starts at 0, so an instance whose ID was never set reads the same as one
     * whose ID was set to 0. Callers that need to tell the two apart must track that themselves.
     */
    private long ID;
    private String GS;
    /**
     * An Object field accepts any value. Its getter returns the stored reference unchanged, so a
     * caller must cast it to the type that was put in, and a wrong cast fails at the caller with
     * ClassCastException.
     */
    private Object ZGS;
    private Object BM;
    private String HM;
    /**
     * MP is a String, while MP2 to MP5 below are declared Object. Each of the seven MP fields is
     * set and read on its own, and nothing copies a value from one to another.
     */
    private String MP;   //手机号码
    private String MP0;
    private String MP1;
    private Object MP2;
    private Object MP3;
    private Object MP4;
    private Object MP5;
    /**
     * UIDTYPE is a String but UIDM and UID are Object; setting one of them leaves the others
     * untouched.
     */
    private String UIDTYPE;
    private Object UIDM;
    private String LXDH;
    private String LXDH1;
    private Object LXR;
    private Object YZBM;
    private Object NSH;
    private Object XT;
    private Object GW;
    private Object HTH;
    private Object B5;
    /**
     * A primitive double starts at 0.0 and accepts any double, including negatives, NaN and
     * infinities, because the setter stores its argument without checks.
     */
    private double XFS;
    private String ZXBZ;
    private String ZXZT;
    private Object JTBZ;
    private double SLJS;
    private double DJ;
    private Object B2;
    private Object B4;
    private Object B6;
    private Object BB;
    private double ZD;
    private double DD;
    private double GU;
    private double DAKJ;
    private String R1;
    private String R3;
    private double KJ;
    /**
     * KJText is stored apart from the double KJ above it. Setting KJ does not update KJText, and
     * setting KJText does not update KJ, so callers that fill one must fill the other if both are
     * read later.
     */
    private Object KJText;
    private String GY;
    private String SEALNO;
    private String MI;
    private double QD;
    private double HBZD;
    private Object HBJG;
    /**
     * REGDATE is held as a plain String, so any text, an empty string or null is stored as given,
     * with no parsing or format check here.
     */
    private String REGDATE;
    private Object ZQ;
    private Object BA;
    private double YLSL;
    private double PL;
    private double JL;
    private String SBWZ;
    private Object UID;
    private String SID;
    private Object YWBGSID;
    private Object TTP;
    private Object KH;
    private Object SGDH;
    private Object NSID;
    private Object DNH;
    private Object GSHTH;
    private Object SBSID;
    private double KPZD;
    private Object CBLX;
    private Object CBZQ;
    private Object YHDM;
    private Object YHJC;
    private Object YHZH;
    private Object ZZH;
    private Object FD;
    private double JCDJ;
    private Object JCB2;
    private double JCBL;
    private Object RHLX;
    private Object RHHS;
    private Object JBM;
    private Object DXBZ;
    /**
     * DXBZRQ is a String between two Object fields of the same prefix; each of the three is stored
     * by its own setter with no link to the others.
     */
    private String DXBZRQ;
    private Object DXBZFS;


    private Object EMAIL;
    private String ZBRQ;


    private Object ZBBEIZHU;
    private String WYJBZ;
    private Object CQDBZ;


    /**
     * DJFL is a String, while JCDJFL further down is declared Object; the two are independent
     * fields with separate accessors.
     */
    private String DJFL;//价格分类


    /**
     * Both coordinates default to 0.0, which is itself a valid longitude and latitude. An instance
     * that never had them set therefore reads as the point at zero and zero, not as "unknown".
     */
    private double GPSLONGITUDE;
    private double GPSLATITUDE;


    private String SBLX;


    private double HHBL;


    /**
     * The getter appears before its field's declaration, which Java allows because a method body
     * may refer to any field of its class. Under JavaBeans naming, getHMDBZ and setHMDBZ expose
     * the property HMDBZ unchanged, because its first two letters are upper case.
     */
    public String getHMDBZ() {
        return HMDBZ;
    }

    public void setHMDBZ(String HMDBZ) {
        this.HMDBZ = HMDBZ;
    }

    /**
     * String that stays null until setHMDBZ is called; the same holds for HMDCONTENT declared
     * after the next accessor pair.
     */
    private String HMDBZ;

    public String getHMDCONTENT() {
        return HMDCONTENT;
    }

    public void setHMDCONTENT(String HMDCONTENT) {
        this.HMDCONTENT = HMDCONTENT;
    }

    private String HMDCONTENT;


    private Object KEHUDAIBIAO;
    private String XZBRQ;
    private String SYNCDATE;

    private Object SIMK;
    private Object HMJC;

    /**
     * ISHB is a double, so its accessor is getISHB, which returns a number; bean tools see a
     * numeric property here rather than a boolean one.
     */
    private double ISHB;
    private String SBXH;
    private Object KGS;

    private Object YIBIAOZTDM;
    private Object YIBIAOZTMC;
    private Object YICHANGZTDM;
    private Object YICHANGZTMC;

    private String CHAOBIAORQ;
    private double DANGQIANZHIDU;
    private String YHSID;
    private String YHBH;
    private double CSDS;
    private double QYDS;
    private String MIDM;
    private String CJ;


    /**
     * XGBZ is a double and XGBZText an Object, each with its own setter; the class never fills one
     * from the other.
     */
    private double XGBZ;
    private Object XGBZText;
    private double XGL;
    private Object XGSM;
    private double YXGL;
    private double NXGL;
    private double ZXGQJG;

    private Object YQYT;

    //统计部分
    private double TOTAL_TIMES;
    private double TOTAL_AMOUNT;
    private double TOTAL_MONEY;
    private double THIS_TIMES;
    private double THIS_AMOUNT;
    private double THIS_MONEY;

    /**
     * Declared Object, so the getter returns whatever instance was stored. If that object is
     * mutable, changes to it are visible to every holder of the same reference.
     */
    private Object INSTALLER;//安装人

    /**
     * FIRE_STATE is a double and FIRE_STATEText an Object. Like the other number-and-text pairs,
     * they are kept in step only by the callers.
     */
    private double FIRE_STATE;
    private Object FIRE_STATEText;
    private Object FIRE_PERSON;
    private String FIRE_DATE;

    /**
     * CZBZ is an int, unlike most numeric fields here, so it holds whole numbers only and starts
     * at 0. A double value must be cast before setCZBZ accepts it.
     */
    private int CZBZ;
    private Object CZBZText;

    /**
     * FAMENBZ has a companion text field, FAMENBZText, but FAMENZT has none; all three are
     * independent.
     */
    private double FAMENZT;
    private double FAMENBZ;
    private Object FAMENBZText;

    /**
     * PRICE_VERSION is an int that starts at 0 until set, so a stored 0 and "never set" look the
     * same.
     */
    private int PRICE_VERSION;
    private Object JCDJFL;

    /**
     * A boolean that starts as false. Its accessor follows the is-prefix form, isISSYNCED, which
     * bean tools read as the property ISSYNCED.
     */
    private boolean ISSYNCED;
    private Object METER_NAME;
    private double MINYUE;
    private String SCRQ;
    private double LIFE_YEARS;
    private String BFRQ;
    private Object OLDGS;

    private Object ACCESSORIES;//配件
    /**
     * The field name starts with a capital letter, but under JavaBeans naming the accessor pair
     * getCreateDate and setCreateDate exposes the property createDate. Tools that bind by property
     * name and tools that bind by field name therefore use different spellings.
     */
    private String CreateDate;

    /**
     * The boolean getter is named isIsDeleted. JavaBeans naming strips the is prefix and
     * lower-cases the leading I, so the property is isDeleted, which matches the field name.
     */
    public boolean isIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    /**
     * A primitive boolean, so it is false until setIsDeleted(true) is called; it cannot be null.
     */
    private boolean isDeleted;


    /**
     * Under JavaBeans naming this pair exposes the property applicationId, while the field is
     * spelled ApplicationId.
     */
    public String getApplicationId() {
        return ApplicationId;
    }

    /**
     * The setter assigns without this. because the parameter applicationId differs from the field
     * ApplicationId in case, so the bare name on the left refers to the field.
     */
    public void setApplicationId(String applicationId) {
        ApplicationId = applicationId;
    }

    private String ApplicationId;

    /**
     * Named like isIsDeleted, the is prefix plus IsTotalRow gives the bean property isTotalRow.
     * The flag is only stored; no method here changes the totals fields based on it.
     */
    public boolean isIsTotalRow() {
        return isTotalRow;
    }

    public void setIsTotalRow(boolean isTotalRow) {
        this.isTotalRow = isTotalRow;
    }

    private boolean isTotalRow;


    /**
     * Because the first two letters of ID are both upper case, JavaBeans naming keeps the property
     * name as ID rather than lower-casing it to iD.
     */
    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getGS() {
        return GS;
    }

    public void setGS(String GS) {
        this.GS = GS;
    }

    public Object getZGS() {
        return ZGS;
    }

    public void setZGS(Object ZGS) {
        this.ZGS = ZGS;
    }

    public Object getBM() {
        return BM;
    }

    public void setBM(Object BM) {
        this.BM = BM;
    }

    public String getHM() {
        return HM;
    }

    public void setHM(String HM) {
        this.HM = HM;
    }

    public String getMP() {
        return MP;
    }

    public void setMP(String MP) {
        this.MP = MP;
    }

    public String getMP0() {
        return MP0;
    }

    public void setMP0(String MP0) {
        this.MP0 = MP0;
    }

    public String getMP1() {
        return MP1;
    }

    public void setMP1(String MP1) {
        this.MP1 = MP1;
    }

    public Object getMP2() {
        return MP2;
    }

    public void setMP2(Object MP2) {
        this.MP2 = MP2;
    }

    public Object getMP3() {
        return MP3;
    }

    public void setMP3(Object MP3) {
        this.MP3 = MP3;
    }

    public Object getMP4() {
        return MP4;
    }

    public void setMP4(Object MP4) {
        this.MP4 = MP4;
    }

    public Object getMP5() {
        return MP5;
    }

    public void setMP5(Object MP5) {
        this.MP5 = MP5;
    }

    public String getUIDTYPE() {
        return UIDTYPE;
    }

    public void setUIDTYPE(String UIDTYPE) {
        this.UIDTYPE = UIDTYPE;
    }

    public Object getUIDM() {
        return UIDM;
    }

    public void setUIDM(Object UIDM) {
        this.UIDM = UIDM;
    }

    public String getLXDH() {
        return LXDH;
    }

    public void setLXDH(String LXDH) {
        this.LXDH = LXDH;
    }

    public String getLXDH1() {
        return LXDH1;
    }

    public void setLXDH1(String LXDH1) {
        this.LXDH1 = LXDH1;
    }

    public Object getLXR() {
        return LXR;
    }

    public void setLXR(Object LXR) {
        this.LXR = LXR;
    }

    public Object getYZBM() {
        return YZBM;
    }

    public void setYZBM(Object YZBM) {
        this.YZBM = YZBM;
    }

    public Object getNSH() {
        return NSH;
    }

    public void setNSH(Object NSH) {
        this.NSH = NSH;
    }

    public Object getXT() {
        return XT;
    }

    public void setXT(Object XT) {
        this.XT = XT;
    }

    public Object getGW() {
        return GW;
    }

    public void setGW(Object GW) {
        this.GW = GW;
    }

    public Object getHTH() {
        return HTH;
    }

    public void setHTH(Object HTH) {
        this.HTH = HTH;
    }

    public Object getB5() {
        return B5;
    }

    /**
     * The parameter b5 differs from the field B5 in case, so the bare assignment targets the
     * field. Under JavaBeans naming the property is b5, not B5: the second character, the digit 5,
     * is not an upper-case letter, so the leading B is lower-cased. The same applies to B2, B4,
     * B6, R1 and R3.
     */
    public void setB5(Object b5) {
        B5 = b5;
    }

    public double getXFS() {
        return XFS;
    }

    /**
     * A caller holding a boxed Double must unbox it to call this setter, and a null Double throws
     * NullPointerException at the call. The same holds for every double, int, long and boolean
     * setter in this class.
     */
    public void setXFS(double XFS) {
        this.XFS = XFS;
    }

    public String getZXBZ() {
        return ZXBZ;
    }

    public void setZXBZ(String ZXBZ) {
        this.ZXBZ = ZXBZ;
    }

    public String getZXZT() {
        return ZXZT;
    }

    public void setZXZT(String ZXZT) {
        this.ZXZT = ZXZT;
    }

    public Object getJTBZ() {
        return JTBZ;
    }

    public void setJTBZ(Object JTBZ) {
        this.JTBZ = JTBZ;
    }

    public double getSLJS() {
        return SLJS;
    }

    public void setSLJS(double SLJS) {
        this.SLJS = SLJS;
    }

    public double getDJ() {
        return DJ;
    }

    public void setDJ(double DJ) {
        this.DJ = DJ;
    }

    public Object getB2() {
        return B2;
    }

    public void setB2(Object b2) {
        B2 = b2;
    }

    public Object getB4() {
        return B4;
    }

    public void setB4(Object b4) {
        B4 = b4;
    }

    public Object getB6() {
        return B6;
    }

    public void setB6(Object b6) {
        B6 = b6;
    }

    public Object getBB() {
        return BB;
    }

    /**
     * BB keeps its name as a bean property, because both of its first two characters are
     * upper-case letters, unlike B2 to B6.
     */
    public void setBB(Object BB) {
        this.BB = BB;
    }

    public double getZD() {
        return ZD;
    }

    public void setZD(double ZD) {
        this.ZD = ZD;
    }

    public double getDD() {
        return DD;
    }

    public void setDD(double DD) {
        this.DD = DD;
    }

    public double getGU() {
        return GU;
    }

    public void setGU(double GU) {
        this.GU = GU;
    }

    public double getDAKJ() {
        return DAKJ;
    }

    public void setDAKJ(double DAKJ) {
        this.DAKJ = DAKJ;
    }

    public String getR1() {
        return R1;
    }

    public void setR1(String r1) {
        R1 = r1;
    }

    public String getR3() {
        return R3;
    }

    public void setR3(String r3) {
        R3 = r3;
    }

    public double getKJ() {
        return KJ;
    }

    public void setKJ(double KJ) {
        this.KJ = KJ;
    }

    /**
     * The getter returns an Object, so callers that expect text must cast it or call toString, and
     * a null value must be checked first.
     */
    public Object getKJText() {
        return KJText;
    }

    public void setKJText(Object KJText) {
        this.KJText = KJText;
    }

    public String getGY() {
        return GY;
    }

    public void setGY(String GY) {
        this.GY = GY;
    }

    public String getSEALNO() {
        return SEALNO;
    }

    public void setSEALNO(String SEALNO) {
        this.SEALNO = SEALNO;
    }

    public String getMI() {
        return MI;
    }

    public void setMI(String MI) {
        this.MI = MI;
    }

    public double getQD() {
        return QD;
    }

    public void setQD(double QD) {
        this.QD = QD;
    }

    public double getHBZD() {
        return HBZD;
    }

    public void setHBZD(double HBZD) {
        this.HBZD = HBZD;
    }

    public Object getHBJG() {
        return HBJG;
    }

    public void setHBJG(Object HBJG) {
        this.HBJG = HBJG;
    }

    public String getREGDATE() {
        return REGDATE;
    }

    public void setREGDATE(String REGDATE) {
        this.REGDATE = REGDATE;
    }

    public Object getZQ() {
        return ZQ;
    }

    public void setZQ(Object ZQ) {
        this.ZQ = ZQ;
    }

    public Object getBA() {
        return BA;
    }

    public void setBA(Object BA) {
        this.BA = BA;
    }

    public double getYLSL() {
        return YLSL;
    }

    public void setYLSL(double YLSL) {
        this.YLSL = YLSL;
    }

    public double getPL() {
        return PL;
    }

    public void setPL(double PL) {
        this.PL = PL;
    }

    public double getJL() {
        return JL;
    }

    public void setJL(double JL) {
        this.JL = JL;
    }

    public String getSBWZ() {
        return SBWZ;
    }

    public void setSBWZ(String SBWZ) {
        this.SBWZ = SBWZ;
    }

    /**
     * UID is stored as Object and returned as is; nothing converts it to match UIDTYPE.
     */
    public Object getUID() {
        return UID;
    }

    public void setUID(Object UID) {
        this.UID = UID;
    }

    public String getSID() {
        return SID;
    }

    public void setSID(String SID) {
        this.SID = SID;
    }

    public Object getYWBGSID() {
        return YWBGSID;
    }

    public void setYWBGSID(Object YWBGSID) {
        this.YWBGSID = YWBGSID;
    }

    public Object getTTP() {
        return TTP;
    }

    public void setTTP(Object TTP) {
        this.TTP = TTP;
    }

    public Object getKH() {
        return KH;
    }

    public void setKH(Object KH) {
        this.KH = KH;
    }

    public Object getSGDH() {
        return SGDH;
    }

    public void setSGDH(Object SGDH) {
        this.SGDH = SGDH;
    }

    public Object getNSID() {
        return NSID;
    }

    public void setNSID(Object NSID) {
        this.NSID = NSID;
    }

    public Object getDNH() {
        return DNH;
    }

    public void setDNH(Object DNH) {
        this.DNH = DNH;
    }

    public Object getGSHTH() {
        return GSHTH;
    }

    public void setGSHTH(Object GSHTH) {
        this.GSHTH = GSHTH;
    }

    public Object getSBSID() {
        return SBSID;
    }

    public void setSBSID(Object SBSID) {
        this.SBSID = SBSID;
    }

    public double getKPZD() {
        return KPZD;
    }

    public void setKPZD(double KPZD) {
        this.KPZD = KPZD;
    }

    public Object getCBLX() {
        return CBLX;
    }

    public void setCBLX(Object CBLX) {
        this.CBLX = CBLX;
    }

    public Object getCBZQ() {
        return CBZQ;
    }

    public void setCBZQ(Object CBZQ) {
        this.CBZQ = CBZQ;
    }

    public Object getYHDM() {
        return YHDM;
    }

    public void setYHDM(Object YHDM) {
        this.YHDM = YHDM;
    }

    public Object getYHJC() {
        return YHJC;
    }

    public void setYHJC(Object YHJC) {
        this.YHJC = YHJC;
    }

    public Object getYHZH() {
        return YHZH;
    }

    public void setYHZH(Object YHZH) {
        this.YHZH = YHZH;
    }

    public Object getZZH() {
        return ZZH;
    }

    public void setZZH(Object ZZH) {
        this.ZZH = ZZH;
    }

    public Object getFD() {
        return FD;
    }

    public void setFD(Object FD) {
        this.FD = FD;
    }

    public double getJCDJ() {
        return JCDJ;
    }

    public void setJCDJ(double JCDJ) {
        this.JCDJ = JCDJ;
    }

    public Object getJCB2() {
        return JCB2;
    }

    public void setJCB2(Object JCB2) {
        this.JCB2 = JCB2;
    }

    public double getJCBL() {
        return JCBL;
    }

    public void setJCBL(double JCBL) {
        this.JCBL = JCBL;
    }

    public Object getRHLX() {
        return RHLX;
    }

    public void setRHLX(Object RHLX) {
        this.RHLX = RHLX;
    }

    public Object getRHHS() {
        return RHHS;
    }

    public void setRHHS(Object RHHS) {
        this.RHHS = RHHS;
    }

    public Object getJBM() {
        return JBM;
    }

    public void setJBM(Object JBM) {
        this.JBM = JBM;
    }

    public Object getDXBZ() {
        return DXBZ;
    }

    public void setDXBZ(Object DXBZ) {
        this.DXBZ = DXBZ;
    }

    public String getDXBZRQ() {
        return DXBZRQ;
    }

    public void setDXBZRQ(String DXBZRQ) {
        this.DXBZRQ = DXBZRQ;
    }

    public Object getDXBZFS() {
        return DXBZFS;
    }

    public void setDXBZFS(Object DXBZFS) {
        this.DXBZFS = DXBZFS;
    }

    public Object getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(Object EMAIL) {
        this.EMAIL = EMAIL;
    }

    public String getZBRQ() {
        return ZBRQ;
    }

    public void setZBRQ(String ZBRQ) {
        this.ZBRQ = ZBRQ;
    }

    public Object getZBBEIZHU() {
        return ZBBEIZHU;
    }

    public void setZBBEIZHU(Object ZBBEIZHU) {
        this.ZBBEIZHU = ZBBEIZHU;
    }

    public String getWYJBZ() {
        return WYJBZ;
    }

    public void setWYJBZ(String WYJBZ) {
        this.WYJBZ = WYJBZ;
    }

    public Object getCQDBZ() {
        return CQDBZ;
    }

    public void setCQDBZ(Object CQDBZ) {
        this.CQDBZ = CQDBZ;
    }

    public String getDJFL() {
        return DJFL;
    }

    public void setDJFL(String DJFL) {
        this.DJFL = DJFL;
    }

    public double getGPSLONGITUDE() {
        return GPSLONGITUDE;
    }

    public void setGPSLONGITUDE(double GPSLONGITUDE) {
        this.GPSLONGITUDE = GPSLONGITUDE;
    }

    public double getGPSLATITUDE() {
        return GPSLATITUDE;
    }

    public void setGPSLATITUDE(double GPSLATITUDE) {
        this.GPSLATITUDE = GPSLATITUDE;
    }

    public String getSBLX() {
        return SBLX;
    }

    public void setSBLX(String SBLX) {
        this.SBLX = SBLX;
    }

    public double getHHBL() {
        return HHBL;
    }

    public void setHHBL(double HHBL) {
        this.HHBL = HHBL;
    }

    public Object getKEHUDAIBIAO() {
        return KEHUDAIBIAO;
    }

    public void setKEHUDAIBIAO(Object KEHUDAIBIAO) {
        this.KEHUDAIBIAO = KEHUDAIBIAO;
    }

    public String getXZBRQ() {
        return XZBRQ;
    }

    public void setXZBRQ(String XZBRQ) {
        this.XZBRQ = XZBRQ;
    }

    public String getSYNCDATE() {
        return SYNCDATE;
    }

    public void setSYNCDATE(String SYNCDATE) {
        this.SYNCDATE = SYNCDATE;
    }

    public Object getSIMK() {
        return SIMK;
    }

    public void setSIMK(Object SIMK) {
        this.SIMK = SIMK;
    }

    public Object getHMJC() {
        return HMJC;
    }

    public void setHMJC(Object HMJC) {
        this.HMJC = HMJC;
    }

    /**
     * getISHB returns a double even though its name starts with IS. A value of 0.0 here means
     * either "never set" or "set to 0".
     */
    public double getISHB() {
        return ISHB;
    }

    public void setISHB(double ISHB) {
        this.ISHB = ISHB;
    }

    public String getSBXH() {
        return SBXH;
    }

    public void setSBXH(String SBXH) {
        this.SBXH = SBXH;
    }

    public Object getKGS() {
        return KGS;
    }

    public void setKGS(Object KGS) {
        this.KGS = KGS;
    }

    public Object getYIBIAOZTDM() {
        return YIBIAOZTDM;
    }

    public void setYIBIAOZTDM(Object YIBIAOZTDM) {
        this.YIBIAOZTDM = YIBIAOZTDM;
    }

    public Object getYIBIAOZTMC() {
        return YIBIAOZTMC;
    }

    public void setYIBIAOZTMC(Object YIBIAOZTMC) {
        this.YIBIAOZTMC = YIBIAOZTMC;
    }

    public Object getYICHANGZTDM() {
        return YICHANGZTDM;
    }

    public void setYICHANGZTDM(Object YICHANGZTDM) {
        this.YICHANGZTDM = YICHANGZTDM;
    }

    public Object getYICHANGZTMC() {
        return YICHANGZTMC;
    }

    public void setYICHANGZTMC(Object YICHANGZTMC) {
        this.YICHANGZTMC = YICHANGZTMC;
    }

    public String getCHAOBIAORQ() {
        return CHAOBIAORQ;
    }

    public void setCHAOBIAORQ(String CHAOBIAORQ) {
        this.CHAOBIAORQ = CHAOBIAORQ;
    }

    public double getDANGQIANZHIDU() {
        return DANGQIANZHIDU;
    }

    public void setDANGQIANZHIDU(double DANGQIANZHIDU) {
        this.DANGQIANZHIDU = DANGQIANZHIDU;
    }

    public String getYHSID() {
        return YHSID;
    }

    public void setYHSID(String YHSID) {
        this.YHSID = YHSID;
    }

    public String getYHBH() {
        return YHBH;
    }

    public void setYHBH(String YHBH) {
        this.YHBH = YHBH;
    }

    public double getCSDS() {
        return CSDS;
    }

    public void setCSDS(double CSDS) {
        this.CSDS = CSDS;
    }

    public double getQYDS() {
        return QYDS;
    }

    public void setQYDS(double QYDS) {
        this.QYDS = QYDS;
    }

    public String getMIDM() {
        return MIDM;
    }

    public void setMIDM(String MIDM) {
        this.MIDM = MIDM;
    }

    public String getCJ() {
        return CJ;
    }

    public void setCJ(String CJ) {
        this.CJ = CJ;
    }

    public double getXGBZ() {
        return XGBZ;
    }

    public void setXGBZ(double XGBZ) {
        this.XGBZ = XGBZ;
    }

    public Object getXGBZText() {
        return XGBZText;
    }

    public void setXGBZText(Object XGBZText) {
        this.XGBZText = XGBZText;
    }

    public double getXGL() {
        return XGL;
    }

    public void setXGL(double XGL) {
        this.XGL = XGL;
    }

    public Object getXGSM() {
        return XGSM;
    }

    public void setXGSM(Object XGSM) {
        this.XGSM = XGSM;
    }

    public double getYXGL() {
        return YXGL;
    }

    public void setYXGL(double YXGL) {
        this.YXGL = YXGL;
    }

    public double getNXGL() {
        return NXGL;
    }

    public void setNXGL(double NXGL) {
        this.NXGL = NXGL;
    }

    public double getZXGQJG() {
        return ZXGQJG;
    }

    public void setZXGQJG(double ZXGQJG) {
        this.ZXGQJG = ZXGQJG;
    }

    public Object getYQYT() {
        return YQYT;
    }

    public void setYQYT(Object YQYT) {
        this.YQYT = YQYT;
    }


    /**
     * The value is returned exactly as stored; nothing adds THIS_TIMES into TOTAL_TIMES. For
     * example, after setTOTAL_TIMES(3) and setTHIS_TIMES(1), getTOTAL_TIMES still returns 3.0.
     */
    public double getTOTAL_TIMES() {
        return TOTAL_TIMES;
    }

    public void setTOTAL_TIMES(double TOTAL_TIMES) {
        this.TOTAL_TIMES = TOTAL_TIMES;
    }

    public double getTOTAL_AMOUNT() {
        return TOTAL_AMOUNT;
    }

    public void setTOTAL_AMOUNT(double TOTAL_AMOUNT) {
        this.TOTAL_AMOUNT = TOTAL_AMOUNT;
    }

    public double getTOTAL_MONEY() {
        return TOTAL_MONEY;
    }

    public void setTOTAL_MONEY(double TOTAL_MONEY) {
        this.TOTAL_MONEY = TOTAL_MONEY;
    }

    public double getTHIS_TIMES() {
        return THIS_TIMES;
    }

    public void setTHIS_TIMES(double THIS_TIMES) {
        this.THIS_TIMES = THIS_TIMES;
    }

    public double getTHIS_AMOUNT() {
        return THIS_AMOUNT;
    }

    public void setTHIS_AMOUNT(double THIS_AMOUNT) {
        this.THIS_AMOUNT = THIS_AMOUNT;
    }

    public double getTHIS_MONEY() {
        return THIS_MONEY;
    }

    public void setTHIS_MONEY(double THIS_MONEY) {
        this.THIS_MONEY = THIS_MONEY;
    }


    public Object getINSTALLER() {
        return INSTALLER;
    }

    public void setINSTALLER(Object INSTALLER) {
        this.INSTALLER = INSTALLER;
    }


    public double getFIRE_STATE() {
        return FIRE_STATE;
    }

    public void setFIRE_STATE(double FIRE_STATE) {
        this.FIRE_STATE = FIRE_STATE;
    }

    public Object getFIRE_STATEText() {
        return FIRE_STATEText;
    }

    public void setFIRE_STATEText(Object FIRE_STATEText) {
        this.FIRE_STATEText = FIRE_STATEText;
    }

    public Object getFIRE_PERSON() {
        return FIRE_PERSON;
    }

    public void setFIRE_PERSON(Object FIRE_PERSON) {
        this.FIRE_PERSON = FIRE_PERSON;
    }

    public String getFIRE_DATE() {
        return FIRE_DATE;
    }

    public void setFIRE_DATE(String FIRE_DATE) {
        this.FIRE_DATE = FIRE_DATE;
    }

    /**
     * Returns an int. A caller that sets CZBZ from a double must cast it, which drops the
     * fraction, so 2.9 becomes 2.
     */
    public int getCZBZ() {
        return CZBZ;
    }

    public void setCZBZ(int CZBZ) {
        this.CZBZ = CZBZ;
    }

    public Object getCZBZText() {
        return CZBZText;
    }

    public void setCZBZText(Object CZBZText) {
        this.CZBZText = CZBZText;
    }

    public double getFAMENZT() {
        return FAMENZT;
    }

    public void setFAMENZT(double FAMENZT) {
        this.FAMENZT = FAMENZT;
    }

    public double getFAMENBZ() {
        return FAMENBZ;
    }

    public void setFAMENBZ(double FAMENBZ) {
        this.FAMENBZ = FAMENBZ;
    }

    public Object getFAMENBZText() {
        return FAMENBZText;
    }

    public void setFAMENBZText(Object FAMENBZText) {
        this.FAMENBZText = FAMENBZText;
    }

    public int getPRICE_VERSION() {
        return PRICE_VERSION;
    }

    public void setPRICE_VERSION(int PRICE_VERSION) {
        this.PRICE_VERSION = PRICE_VERSION;
    }

    public Object getJCDJFL() {
        return JCDJFL;
    }

    public void setJCDJFL(Object JCDJFL) {
        this.JCDJFL = JCDJFL;
    }

    /**
     * Reads the boolean directly; there is no getISSYNCED, so code that looks for a get-prefixed
     * accessor finds none for this field.
     */
    public boolean isISSYNCED() {
        return ISSYNCED;
    }

    public void setISSYNCED(boolean ISSYNCED) {
        this.ISSYNCED = ISSYNCED;
    }

    public Object getMETER_NAME() {
        return METER_NAME;
    }

    public void setMETER_NAME(Object METER_NAME) {
        this.METER_NAME = METER_NAME;
    }

    /**
     * MINYUE is a double and can hold negative values or NaN, since the setter applies no range.
     */
    public double getMINYUE() {
        return MINYUE;
    }

    public void setMINYUE(double MINYUE) {
        this.MINYUE = MINYUE;
    }

    public String getSCRQ() {
        return SCRQ;
    }

    public void setSCRQ(String SCRQ) {
        this.SCRQ = SCRQ;
    }

    /**
     * LIFE_YEARS is a double that starts at 0.0. Nothing here links it to SCRQ or BFRQ, which are
     * Strings and are never parsed.
     */
    public double getLIFE_YEARS() {
        return LIFE_YEARS;
    }

    public void setLIFE_YEARS(double LIFE_YEARS) {
        this.LIFE_YEARS = LIFE_YEARS;
    }

    public String getBFRQ() {
        return BFRQ;
    }

    public void setBFRQ(String BFRQ) {
        this.BFRQ = BFRQ;
    }

    public Object getOLDGS() {
        return OLDGS;
    }

    public void setOLDGS(Object OLDGS) {
        this.OLDGS = OLDGS;
    }


    public Object getACCESSORIES() {
        return ACCESSORIES;
    }

    public void setACCESSORIES(Object ACCESSORIES) {
        this.ACCESSORIES = ACCESSORIES;
    }

    /**
     * Returns the String stored by setCreateDate, or null if none was stored; there is no parsing
     * or formatting of the value.
     */
    public String getCreateDate() {
        return CreateDate;
    }

    /**
     * The parameter createDate differs from the field CreateDate in case, so the assignment needs
     * no this. and still writes the field.
     */
    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }
}
