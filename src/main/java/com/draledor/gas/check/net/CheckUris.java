/*
 * Holds the server addresses and request paths that the network layer joins into URLs. The four
 * host fields are plain mutable statics, so a whole group of requests can be repointed at runtime.
 * The paths are mostly compile-time constants that the Retrofit annotations in RestService use
 * directly. Each path starts with a slash, so Retrofit resolves it against the host root and drops
 * any path segment a base URL might carry.
 */
package com.draledor.gas.check.net;

public class CheckUris {

    /**
     * Not final, like the three hosts below. BASE_HOST and BASE_HOST_READ hold the same value
     * here, so the two groups reach one server until either is reassigned.
     */
    public static String BASE_HOST = "https://gas-service.example:50001";// 安检host

    public static String BASE_HOST_READ = "https://gas-service.example:50001";// 抄表host

    public static String BASE_HOST_WORKFLOW = "https://gas-service.example:50101";// 派单

    public static String BASE_HOST_WORKFLOW_PUSH = "https://gas-service.example:50100";// 个推推送



    /**
     * The first path segment picks the backend application. LOGIN_CHECK and LOGIN_CHECK_READ
     * differ only in that segment, and so do the two logout paths.
     */
    public static final String LOGIN_CHECK = "/GasSafeCheck/api/AppApi/CheckLogin";// 安检登录

    public static final String LOGIN_CHECK_READ = "/ShouFeiZJJ/api/AppApi/CheckLogin";// 抄表登录



    public static final String LOGIN_OUT = "/GasSafeCheck/api/AppApi/LogOut";// 安检退出登录

    public static final String EXIT_LOGIN = "/ShouFeiZJJ/api/AppApi/LogOut";// 抄表退出登录


    /**
     * UPDATA_APP and UPDATE sit under different backend applications and spell the last segment
     * with different case, so they are not interchangeable.
     */
    public static final String UPDATA_APP = "/ShouFeiZJJ/api/AppApi/downLoadAPK";// App更新

    /**
     * RestService binds this one path to thirteen methods that differ only in their declared
     * result type.
     */
    public static final String QUERY_ALL = "/ShouFeiZJJ/api/AppApi/query";// 获取查询


    public static final String GET_KB_METER_INFOS = "/ShouFeiZJJ/api/AppApi/getICCardMeterInfos";// 抄表领表 卡表

    public static final String GET_METER_INFOS = "/ShouFeiZJJ/api/AppApi/getMeterInfos";// 抄表领表

    public static final String UPLOAD_METER_INFOS = "/ShouFeiZJJ/api/AppApi/uploadMeterInfos";// 抄表上传

    public static final String UPLOAD_METER_INFOS_KB = "/ShouFeiZJJ/api/AppApi/uploadICCardMeterInfos";// 抄表上传 卡表

    public static final String GET_DICT_INFO = "/ShouFeiZJJ/api/AppApi/getDictInfos";// 获取字典表

    public static final String GET_METER_AMOUNT = "/ShouFeiZJJ/api/AppApi/calculation";// 计算金额

    public static final String GET_METER_BOOKS = "/ShouFeiZJJ/api/AppApi/getMeterBooks";// 统计的手工表

    public static final String GET_METER_BOOKS_KB = "/ShouFeiZJJ/api/AppApi/getICCardMeterBooks";// 统计的卡表

    public static final String METER_STATISTICS = "/ShouFeiZJJ/api/AppApi/meterReadingStat";// 抄表统计

    public static final String PAY = "/ShouFeiZJJ/api/AppApi/pay";// 缴费


    public static final String CHECK_PLAN = "/GasSafeCheck/api/AppApi/GetPlan";// 城市用气计划
    public static final String CHECK_ITEM = "/GasSafeCheck/api/AppApi/GetCheckItemList";// 检查项
    /**
     * These two paths are not final, so Java will not accept them as a Retrofit annotation value,
     * which must be a compile-time constant. They can only be joined into a URL at runtime.
     */
    public static String CLOCK_ON_OFF = "/GasSafeCheck/api/AppApi/UploadAttendAnce";// 上下班打卡
    public static String UPLOAD_GPS = "/GasSafeCheck/api/AppApi/uploadGps";// 上传gps
    public static final String UPLOAD_FILE = "/GasSafeCheck/api/AppApi/UploadAccessory";// 上传文件
    public static final String UPLOAD_FILE_BASE64 = "/GasSafeCheck/api/AppApi/UploadAccessoryBase64";// 上传文件base64
    public static final String UPLOAD_FILE_LOG = "/GasSafeCheck/api/AppApi/UploadMobileLogs";// 上传文件logs

    public static final String UPLOAD_PLAN_DETAIL = "/GasSafeCheck/api/AppApi/UploadPlanDetail";// 上传计划任务结果

    public static final String CHECK_PLAN_RURAL = "/GasSafeCheck/api/AppApi/GetPlanList";// 乡村用气计划
    public static final String SAFE_CHECK_HISTORY = "/GasSafeCheck/App/SafeCheckHistory";// 安检报告

    public static final String CHECK_DICTIONARY = "/GasSafeCheck/api/AppApi/GetDictionary";// 安检字典

    public static final String CHECK_DICTIONARY_ADDRESS = "/GasSafeCheck/api/AppApi/GetAreaList";// 安检字典 地址

    public static final String GET_FIRE_PERSONS = "/GasSafeCheck/api/AppApi/GetFirePersons";// 安检字典 消防人员
    public static final String GET_CONTACT = "/GasSafeCheck/api/AppApi/GetBook";// 通讯录
    public static final String GET_CONTRACT = "/GasSafeCheck/api/AppApi/GetContract";// 查询用户档案
    public static final String GET_CUSTOMER_TYPE_RULE = "/GasSafeCheck/api/AppApi/GetCustomerTypeRuleList";
    public static final String GET_NOPLAN = "/GasSafeCheck/api/AppApi/GetCustomer";// 计划外用户查询
    public static final String GET_CONTRACT_TYPE = "/GasSafeCheck/api/AppApi/GetCustomerTypeSetting";// 用户类型查询
    public static final String UPDATE = "/GasSafeCheck/api/AppApi/DownLoadAPK";// App更新



    /**
     * From here on the paths belong to other server applications (work, YZModules, YZSoft, GBOSS).
     */
    public static final String UPLOAD_YH_ORDER = "/YZModules/CallCenter/Service/TableData_YQ.ashx";// 上传营销工单消息
    public static final String LOGIN = "/work/api/UserApi/YQAPPGetToken";// 安检登录

    public static final String LOGIN_READ = "/work/api/UserApi/APPGetToken";// 抄表登录

    public static final String PUSH_CID = "/YZSoft/forms/scripts/GT.ashx";// 上传cid


    public static final String getSbzkList = "/GBOSS/HB_Sbzk/getSbzkListJson";// 获取待安装设备列表

}
