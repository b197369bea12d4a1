/*
 * Shared string keys and a few numeric values, held as public static fields so that separate
 * classes reading and writing the same key use one spelling. The class has no methods and no state
 * beyond these fields. Most fields are final, but many string keys and both timing values are
 * plain static fields, so an assignment anywhere changes the value that every reader in the
 * process sees. Keys match by their text, not their field name, so two fields with equal text act
 * as one key.
 */
package com.draledor.gas.base.util;

public class Constants {

    //登录界面
    public static final String TOKEN = "token";
    public static final String USER_NAME = "user_name";
    public static final String AUTO_LOGIN = "auto_login";
    public static final String REMEMBER_PWD = "remember_pwd";
    /**
     * PASS_WORD and PASSWORD on the next line hold different text, pass_word and password, so a
     * value stored under one is not found under the other.
     */
    public static final String PASS_WORD = "pass_word";
    public static final String INTENT_MAX_NUM = "intent_max_num";
    public static final String PASSWORD = "password";
    public static final String SID = "sid";
    public static final String CID = "cid";
    public static final String GS = "gs";
    public static final String QUERY_TYPE = "query_type";
    /**
     * Unlike the final keys around it, this field and the other non-final strings can be
     * reassigned at run time, which changes the key for every later lookup.
     */
    public static String USER_NAME_CHECKER="user_name_checker";
    public static String VISIT_NAME = "visitName";
    public static final String CUSTOMER_STATION_NAME = "customer_station_name";
    public static String CUSTOMER_TYPE_CODE = "customer_type_code";
    public static final String CUSTOMER_CODE = "customer_code";
    public static String TYPE_BJCB = "type_bjcb";
    public static String TYPE_CBCX = "type_cbcx";
    /**
     * The value mixes case, img_Path, and string keys compare case-sensitively, so img_path would
     * be a different key.
     */
    public static String IMG_PATH = "img_Path";




    /**
     * Absolute path ending in a slash, so a file name can be appended directly: SD_CARD + "a.jpg"
     * gives /sdcard/A_smart_readMeter/a.jpg.
     */
    public static final String SD_CARD = "/sdcard/A_smart_readMeter/";
    public static final String SD_CARD_LUBAN = "sdcard/check/Luban_img";
    public static final String SD_CARD_PIC = "sd_card_pic";
    public static final String SD_CARD_SIGN = "sd_card_sign";
    /**
     * Starts at 0 and is not final, so whatever one class writes here is what every other class
     * reads.
     */
    public static long exitTime = 0;
    /**
     * Boxed Integer set to 3000; if it is ever set to null, unboxing it in arithmetic or a
     * comparison throws NullPointerException.
     */
    public static Integer time = 3000;
    /**
     * Compile-time int constant, so it can be used as a case label when matching a request code.
     */
    public final static int REQUEST_PICK = 0;
    //图片压缩路径
    public static String COMPRESS_PATH = "compress_path";
    //上传Tag
    public static String UPLOAD_TYPE ="upload_type";
    //字典表编码信息
    public static final String DICT_CZLX = "kczlx";
    /**
     * Same text, sblx, as DICT_BJLX below, so lookups through either field reach the same
     * dictionary entry.
     */
    public static final String DICT_JBLX = "sblx";
    public static final String DICT_BJCJ = "sbcj";
    public static final String DICT_BJXH = "midm";
    public static final String DICT_JFFS = "fkfs";
    public static final String DICT_CZZT = "iccardBillState";
    public static final String DICT_JFLX = "jfjlType";
    public static final String DICT_CZRY = "yonghuxxb";
    public static final String DICT_CBZT = "meterReadingState";
    public static final String DICT_BQLX = "sqType";
    public static final String DICT_BJLX = "sblx";
    public static final String DICT_ZXZT = "zxzt";
    public static final String DICT_ZXBZ = "zxbz";
    public static final String DICT_AZWZ = "sbwz";
    public static final String DICT_HBLX = "hblx";
    public static final String DICT_DJFL = "djkfl";
    public static final String DICT_YYZD = "yyzd";

    public static String METER_ITEM = "meter_item";
    /**
     * The value is upper case, CHECK_TYPE, unlike most keys here; only an exact, case-sensitive
     * match finds it.
     */
    public static final String CHECK_TYPE = "CHECK_TYPE";
    public static String IS_WORKING = "is_working";
    /*地图应用的包名*/
    public static String GAODE_MAP = "com.autonavi.minimap";
    public static String BAIDU_MAP = "com.baidu.BaiduMap";
    public static String TENXUN_MAP = "com.tencent.map";
    public static String GOOGLE_MAP = "com.google.android.apps.maps";

    //经纬度
    public static final String LAT = "lat";
    public static final String LNG = "lng";
    /**
     * 是否继续之前未完成的操作  continue  从重新登录界面
     */
    public static String SKIP_TYPE = "skip_type";

    /**
     * 书本编号
     */
    public static String BOOK_CODE = "book_code";

    /**
     * The camel-case value deviceId differs from the underscore style of most keys, so it must be
     * matched exactly as written.
     */
    public static String DEVICE_ID = "deviceId";
    /**
     * 取到编号
     */
    public static String POSITION = "position";
    public static String ERROR_TIME = "error_time";


    /**
     * 版本号
     */
    public static String VERSION_NUMBER="version_number";

    /**
     * 定义成常量
     * 初始化试运行判断
     * 没有值时 为正常
     */
    public static final String WONT_SIGN_PHOTO = "wontsignphoto";


    /**
     *异常扫码查询参数和类型
     */
    public static String QUERY_STR="query_str";

    /**
     * 扫码参数设置
     */
    public static final String DEVICE_CODE_SELECT_IMG = "device_code_select_img";
    public static String DEVICE_CODE_IMG= "device_code_img";
    public static String CONTRACT_CODE= "contract_code";
    public static final String DEVICE_CODE= "device_code";
    public static final String PLAN_CODE= "plan_code";

    /**
     * 计划详情查询的点位编码
     */
    public static final String PLAN_DETAIL_CODE = "plan_detail_code";
    public static String PLAN_DETAIL_POSITION = "pan_detail_position";

    /**
     * 检查计划条件查询 CheckPlan
     */
    public static final String CHECK_PLAN_BEAN = "CheckPlanBean";


    /**
     * 登录首页地址相关
     */
    public static String BASE_HOST = "base_host";
    public static String BASE_HOST_READ  = "base_host_read";
    public static String BASE_HOST_WORKFLOW  = "base_host_workflow";
    public static String BASE_HOST_WORKFLOW_PUSH  = "base_host_workflow_push";


    //OKhttp 返回 是否成功的
    public static final String RESULT_CODE_SUCCESS_OKHTTP="0";
    public static final String IS_NOPLAN = "noplan";  //是否是计划内

    /**
     * 是否从我的菜单跳转过来
     */
    public static final String IS_FROM_MINE = "is_from_mine";

    /**
     * requestCode
     */
    public static final int REQUEST_CODE = 111;

    public static String IS_EXIT = "is_exit";

    //旧token

    public static final String OLD_TOKEN = "old_token";

    /**
     * 附件图片类型
     */
    public static final String ACCESSORY_METER = "accessory_meter";
    /**
     * Tag values for each attachment image slot; ACCESSORY_PAGER holds accessory_paper, so the
     * text differs from the field name.
     */
    public static final String ACCESSORY_DANGER = "accessory_danger";
    public static final String ACCESSORY_CONFIRM = "accessory_confirm";
    public static final String ACCESSORY_PAGER = "accessory_paper";
    public static final String ACCESSORY_PHOTO = "accessory_photo";

    /**
     * 隐患
     * 气表图片     accessory_meter
     * 气阀图片     accessory_danger
     * 联合确认码   accessory_confirm
     * 纸质整改通知书图片 accessory_paper
     * 附加图片     accessory_photo
     *
     * 未隐患
     * 气表图片     accessory_meter
     * 气阀图片     accessory_danger
     * 联合确认码   accessory_confirm
     * 附加图片     accessory_photo
     *
     *
     * 隐患整改，需要额外的图片
     * -----------------------------
     *  燃气管道
     * accessory_extend1
     * 设备照片
     * accessory_extend2
     * 漏点位置
     * accessory_extend3
     *
     */
    public static final String GAS_PIPE_PHOTO = "accessory_extend1";
    public static final String DEVICE_PHOTO = "accessory_extend2";
    public static final String CHECK_LEAKAGE_PHOTO = "accessory_extend3";

    /**
     * 本地存储 （隐患、未隐患）未完成数据
     */
    public static final String isSavedSql = "isSavedSql";


    /**
     * 气表列表   按抄表状态筛选（应抄、已抄等）
     */
    public static final String METER_STATUS_NAME = "METER_STATUS_NAME";

}
