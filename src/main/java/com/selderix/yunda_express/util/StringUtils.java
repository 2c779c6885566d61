/*
 * Static helpers for the scanning screens. They find load and unload request entries by document
 * id, check for null or empty values and parse numbers leniently. They also join arrays, turn
 * status and operation codes into fixed labels, read the local TmsClazz and TmsSite tables and the
 * pickType.xml asset, slice waybill numbers, build slip ids and pick row colours by age. The class
 * has no fields, so every method stands alone, and toInt, toLong and toBool fall back to a default
 * instead of throwing.
 */
package com.selderix.yunda_express.util;

import android.os.Environment;
import android.text.TextUtils;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.db.dbhelper.TmsClazz;
import com.selderix.yunda_express.db.dbhelper.TmsSite;
import com.selderix.yunda_express.model.SiteInformModle;
import com.selderix.yunda_express.model.TypeModel;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.LoadListReqEntity;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.UnloadListReqEntity;
import com.selderix.yunda_express.util.common.Actions;

import java.util.List;
import java.util.Random;

public class StringUtils {

    /**
     * Returns the index of the first LoadListReqEntity or UnloadListReqEntity whose DOC_ID equals
     * docId, or -1 for a null or empty list or when nothing matches. Elements of any other type
     * are skipped. Because equals is called on the stored DOC_ID, an entry whose DOC_ID is null
     * throws NullPointerException. Example: for [Load(A), Unload(B)] and docId B, the result is 1.
     */
    public static int checkIsExist(String docId, List<?> datas){
        int isExist=-1;
        if(datas==null||datas.size()==0){
            return isExist;
        }
        for (int i=0;i<datas.size();i++){
            if (datas.get(i) instanceof LoadListReqEntity){
                if(((LoadListReqEntity)datas.get(i)).getDOC_ID().equals(docId)){
                    isExist=i;
                    break;
                }
            } else if (datas.get(i) instanceof UnloadListReqEntity) {
                if(((UnloadListReqEntity)datas.get(i)).getDOC_ID().equals(docId)){
                    isExist=i;
                    break;
                }
            }
        }
        return isExist;
    }
    /**
     * True only for null, an empty String or an empty List; any other object, such as an empty
     * array or map, counts as non-empty.
     */
    public static boolean checkEmpty(Object obj){
        if(obj==null){
            return true;
        }
        if(obj instanceof String)
            return TextUtils.isEmpty((String)obj);
        if(obj instanceof List){
            return ((List<?>)obj).size() == 0 ? true:false;
        }

        return false;
    }
    /**
     * 查询当前操作组号
     * @return
     */
    public static String findGroupCode(){
        // Starts empty so that any failure in the lookup is logged and "" is returned; if
        // queryByChecked returns null, the resulting NullPointerException is caught too.
        String groupCode="";
        try {
            groupCode=TmsClazz.getInstance().queryByChecked().getTeam_mem();
        } catch (Exception e) {
           LogUtil.error("StringUtils"+e.getMessage());
        }
        return groupCode;
    }

    /**
     * 转换Int
     *
     * @param str
     * @param defValue
     * @return
     */
    public static int toInt(String str, int defValue) {
        // Integer.parseInt rejects null, blanks, decimals and values outside int range, and each
        // of these returns defValue; for example toInt("12a", -1) gives -1.
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
        }
        return defValue;
    }

    /**
     * 转换Int
     *
     * @param obj
     * @return 转换异常返回 0
     */
    public static int toInt(Object obj) {
        if (obj == null)
            return 0;
        // Goes through toString, so an Integer 5 or a String "5" both yield 5, while a Double 5.0
        // becomes "5.0", fails parsing and yields 0.
        return toInt(obj.toString(), 0);
    }

    /**
     * 转换long类型
     *
     * @param obj
     * @return
     */
    public static long toLong(String obj) {
        // Null, non-numeric or out-of-range input returns 0, which cannot be told apart from a
        // parsed "0".
        try {
            return Long.parseLong(obj);
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * 转换boolean类型
     *
     * @param b
     * @return
     */
    public static boolean toBool(String b) {
        try {
            // Boolean.parseBoolean is true only for "true" in any letter case; null and every
            // other string give false.
            return Boolean.parseBoolean(b);
        } catch (Exception e) {
        }
        return false;
    }

    //字符串数组合并成一个字符串，分隔符为separator
    public static String join(String separator, String[] strs) {
        // A null array gives null and an empty array gives "". A single element is returned
        // without a separator. A null first element throws in the StringBuilder constructor, while
        // later nulls are appended as "null". Example: join(",", {"a","b"}) gives "a,b".
        if (strs == null) {
            return null;
        }
        int len = strs.length;
        if (len == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder(strs[0]);
        for (int i = 1; i < len; ++i) {
            sb.append(separator).append(strs[i]);
        }
        return sb.toString();
    }

    //字符串数组合并成一个字符串，分隔符为separator
    public static String join(String separator, Integer[] strs) {
        if (strs == null) {
            return null;
        }
        int len = strs.length;
        if (len == 0) {
            return "";
        }
        // strs[0].toString() throws on a null first element, while later null elements are
        // appended as "null"; join("-", {1,2,3}) gives "1-2-3".
        StringBuilder sb = new StringBuilder(strs[0].toString());
        for (int i = 1; i < len; ++i) {
            sb.append(separator).append(strs[i]);
        }
        return sb.toString();
    }

    /**
     * Only null and "" count as empty; a string of spaces does not.
     */
    public static boolean isEmpty(String string) {
        return string == null || "".equals(string);
    }
    /*
     *
     * @description 生成随机数字字符串
     * @param length表示生成字符串的长度
     */
    public static final String randomNumber(int length) {
        // Lengths below 1 return null rather than an empty string.
        if(length<1){
            return null;
        }
        Random rm=new Random();
        char numChar[]="0123456789".toCharArray();
        char[] valChar=new char[length];
        // Each position draws independently from the ten digits, so leading zeros can occur; a
        // length of 4 may give "0372".
        for(int i=0;i<valChar.length;i++){
            valChar[i] = numChar[rm.nextInt(numChar.length)];
        }
        return new String(valChar);
    }
    /**
     * 判断字符串是否数值
     * @param str
     * @return true 表示是数值, false 表示不是数值
     */
    public static boolean isNumeric(String str){
        // Scans from the last character backwards and stops at the first non-digit. An empty
        // string has no characters and so is reported numeric, a null string throws, and any sign
        // or decimal point gives false. Character.isDigit also accepts non-ASCII digits.
        int i = str.length();
        while(--i >= 0){
            if (!Character.isDigit(str.charAt(i))){
                return false;
            }
        }
        return true;
    }

    /**
     * When state is "1", uploadstatus picks uploaded ("1"), not uploaded ("0") or unknown for
     * anything else. Any other state is reported as not uploaded, and uploadstatus is then not
     * read. A null state throws.
     */
    public static String stateString(String state, String uploadstatus){
        if (state.equals("1")){
            if (uploadstatus.equals("1")){
                return "已上传";
            }else if (uploadstatus.equals("0")){
                return "未上传";
            }
            return "未知状态";
        }else {
            return "未上传";
        }
    }
    /**
     * Unlike stateString, a show value other than "1" gives not scanned rather than not uploaded;
     * status is read only when show is "1".
     */
    public static String sendScanStatusString(String status,String show){
        if (show.equals("1")){
            if (status.equals("1")){
                return "已上传";
            } else if (status.equals("0")) {
                return "未上传";
            }else {
                return "未知状态";
            }
        }else {
            return "未扫描";
        }
    }

    /**
     * Maps an Actions type constant and an operateType (0 delete, 1 insert) to a label. The
     * billing type also accepts 2 for modify and labels 1 as save. Billing codes without a match
     * and unknown types fall through to the final unknown label.
     */
    public static String NativeOperetToString(int type,int operateType){
        if (type== Actions.SENDTYPE){
            if (operateType==0){
                return "发件删除";
            } else if (operateType==1) {
                return "发件插入";
            }else {
                return "未知类型";
            }
        } else if (type==Actions.PIECETYPE) {
            if (operateType==0){
                return "到件删除";
            } else if (operateType==1) {
                return "到件插入";
            }else {
                return "未知类型";
            }
        } else if (type==Actions.PIESCAN) {
            if (operateType==0){
                return "派件删除";
            } else if (operateType==1) {
                return "派件插入";
            }else {
                return "未知类型";
            }
        }else if (type==Actions.SIGNOPERA){
            if (operateType==0){
                return "签收删除";
            } else if (operateType==1) {
                return "签收插入";
            }else {
                return "未知类型";
            }
        }else if (type==Actions.PROBLEMTYPE){
            if (operateType==0){
                return "问题件删除";
            } else if (operateType==1) {
                return "问题件插入";
            }else {
                return "未知类型";
            }
        }else if (type==Actions.BILLINGTYPE){
            if (operateType==0){
                return "开单删除";
            } else if (operateType==1) {
                return "开单保存";
            }else if (operateType==2) {
                return "开单修改";
            }
        }
        return "未知类型";
    }

    /**
     * Zero-pads to four digits: 7 gives "0007", 42 gives "0042" and 512 gives "0512". 1000 and
     * above give "", and negative numbers take the first branch, so -3 gives "000-3".
     */
    public static String singNum(int num){
        if(num<10){
            return "000"+num;
        }else if(num>=10&&num<100) {
            return "00"+num;
        } else if (num>=100&&num<1000) {
            return "0"+num;
        }
        return "";
    }

    /**
     * Parses the pickType.xml asset on every call and returns the name of the first entry whose
     * code equals number. No match, a null list or any parse or IO error gives "", and errors are
     * logged.
     */
    public static String getPickGoodsMode(String number){
        String pickGoodsMode = "";
        try {
            List<TypeModel> list = XmlParser.parserXml(YUNDAApplication.getInstance().getResources().getAssets().open("pickType.xml"), "pickType");
            if(list != null){
                for(TypeModel key : list){
                    if(key.getCode().equals(number)){
                        pickGoodsMode = key.getName();
                        break;
                    }
                }
            }

        } catch (Exception e) {
            LogUtil.error("getPickGoodsMode错误：" + e.getMessage());
        }

        return pickGoodsMode;
    }

    /**
     * expressSum is read as semicolon-separated "count,tagIndex" pairs, of which only the first
     * four are used. Each non-zero count is appended after the goodsTag label at tagIndex.
     * Example: "3,0;0,1;2,4;1,9" gives 纸3编2其1. Fewer than four pairs, a missing comma, a
     * non-numeric index or an index outside 0 to 9 throws.
     */
    public static String getGoodsNum(String expressSum) {
        String numberStr = "";
        String[] split = expressSum.split(";");
        String[] goodsTag = new String[]{"纸", "架", "铁", "塑", "编", "托", "塑桶", "木", "纸筒", "其"};
        for (int i = 0; i < 4; i++) {
            String[] split1 = split[i].split(",");
            int index = Integer.parseInt(split1[1]);
            String number = split1[0];
            if (!number.equals("0")) {
                numberStr += (goodsTag[index] + number);
            }
        }
        return numberStr;
    }

    /**
     * 获得原运单号
     * @param hewb
     * @return
     */
    public static String getEwbNoFromHewbNo(String hewb) {
        // Drops the last four characters, so "1234567890120001" gives "123456789012". A non-empty
        // string shorter than four characters throws StringIndexOutOfBoundsException.
        if(TextUtils.isEmpty(hewb)){
            return "";
        }
        String ewbNo = hewb.substring(0, hewb.length() - 4);
        return ewbNo;
    }

    /**
     * 生成该单据的ID
     * @return
     */
    public static String buildSlipId(){
        // The id is DateUtil's detail time string, then one random ASCII letter, then a five-digit
        // number. (1 + r*9)*10000 with r in [0,1) truncates to 10000 through 99999; for example r
        // = 0.5 gives 55000.
        String detailTime = DateUtil.getDateDetailTime();
        char[] str="ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".toCharArray();
        Random random=new Random();
        StringBuilder sb=new StringBuilder();
        sb.append(detailTime);
        sb.append(str[random.nextInt(str.length)]);
        sb.append((int)((1+Math.random()*(9))*10000));
        return sb.toString();
    }

    /**
     * 判断手机是否有SD卡。  getExternalStorageState() 外部存储状态
     * @return 有SD卡返回true，没有返回false。
     */
    public static  boolean isExistSDCard() {
        // Reports storage as present when external storage is mounted, and also when it is not
        // mounted but is not removable.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return true;
        } else
            return !Environment.isExternalStorageRemovable();
    }

    /**
     * 根据签收时间距今的小时数，返回不同的背景颜色资源
     * <24为白色, <48为loadNoMore48, <72为loadNoMore72, 其他为loadOther
     * 时间为空或晚于当前时间返回0
     * @param receiveTime
     * @return
     */
    public static int getColorByDBTime(String receiveTime) {
        // Stays 0, the documented no-colour result, for an empty time or a time later than now.
        int colorRes = 0;
        if(!TextUtils.isEmpty(receiveTime)) {
            long receive = DateUtil.getLong(receiveTime);
            long current = System.currentTimeMillis();
            // 浮点除法，按小时计算
            double mHourDis = (current - receive) / (1000.0 * 60 * 60);
            // Each band includes its lower bound: 30 hours ago gives loadNoMore48, and exactly 72
            // hours gives loadOther.
            if (mHourDis >= 0) {
                if (mHourDis < 24) {
                    colorRes = R.color.white;
                } else if (mHourDis <48) {
                    colorRes = R.color.loadNoMore48;
                } else if (mHourDis <72) {
                    colorRes = R.color.loadNoMore72;
                } else {
                    colorRes = R.color.loadOther;
                }
            }
        }
        return colorRes;
    }

    /**
     * 根据网点编号判断网点类型，返回中文名称
     * @param siteCode
     * @return
     */
    public static String getSiteType(String siteCode){
        // Looks the code up in the local TmsSite table. A missing site or a type outside both code
        // groups gives 未知, and a found site whose SITE_TYPE is null throws.
        SiteInformModle siteInformModle = TmsSite.findBySiteCode(siteCode);
        String siteTypeName;
        if(siteInformModle != null){
            if(siteInformModle.getSITE_TYPE().equals("139") || siteInformModle.getSITE_TYPE().equals("140") || siteInformModle.getSITE_TYPE().equals("141")){
                //网点
                siteTypeName="网点";
            }else if(siteInformModle.getSITE_TYPE().equals("143") || siteInformModle.getSITE_TYPE().equals("144") || siteInformModle.getSITE_TYPE().equals("145")){
              //分拨
                siteTypeName="分拨";
            }else {
                //未知
                siteTypeName="未知";
            }
        }else {
            siteTypeName = "未知";
        }
        return siteTypeName;
    }

    /**
     * Same classification as getSiteType but returns the ASCII keys point, allot or unKnow instead
     * of Chinese labels, so the two code groups must be kept identical in both methods.
     */
    public static String getSiteType1(String siteCode){
        SiteInformModle siteInformModle = TmsSite.findBySiteCode(siteCode);
        String siteTypeName;
        if(siteInformModle != null){
            if(siteInformModle.getSITE_TYPE().equals("139") || siteInformModle.getSITE_TYPE().equals("140") || siteInformModle.getSITE_TYPE().equals("141")){
                //网点
                siteTypeName="point";
            }else if(siteInformModle.getSITE_TYPE().equals("143") || siteInformModle.getSITE_TYPE().equals("144") || siteInformModle.getSITE_TYPE().equals("145")){
                //分拨
                siteTypeName="allot";
            }else {
                //未知
                siteTypeName="unKnow";
            }
        }else {
            siteTypeName = "unKnow";
        }
        return siteTypeName;
    }

    /**
     * 获得主单单号
     * @param
     * @return
     */
    public static String getEncryptionBillToSonBill(String encryptionBill){
        // An 18-character value keeps its first 13 characters, and a 20-character value keeps
        // characters 2 to 14, which is 13 characters after a two-character prefix. Null or any
        // other length is returned unchanged. Example: "AB1234567890123XXXXX" gives
        // "1234567890123".
        if (encryptionBill!=null&&encryptionBill.length()==18){
            String son
                    =encryptionBill.substring(0,13);
            return son;
        } else if (encryptionBill!=null&&encryptionBill.length()==20) {
            String son=encryptionBill.substring(2,15);
            return son;
        }else {
            return encryptionBill;
        }
    }

    /**
     * 判断beSuped是否为onSup的上级 网点
     * @param beSuped
     * @param onSup
     * @return true 是 ，false 不为
     */
    public static boolean isSupSiteType(String beSuped,String onSup) {
        // Equal codes return true before any site type is read. A null beSuped throws at equals,
        // and a missing site on either side gives false.
        SiteInformModle siteInformModle1 = TmsSite.findBySiteCode(beSuped);
        SiteInformModle siteInformModle2 = TmsSite.findBySiteCode(onSup);
        if (beSuped.equals(onSup)){
            return true;
        }
        if (siteInformModle1!=null&&siteInformModle2!=null){
            // A true result needs a direct parent link between a 139 site and a 140 site, in
            // either direction. Either beSuped is 139 and is the PARENT_SITE_CODE of onSup (140),
            // or onSup is 139 and is the parent of beSuped (140).
            if (siteInformModle1.getSITE_TYPE().equals("139")){
                //一级网点
                if (siteInformModle2.getSITE_TYPE().equals("139")){
                    //都是一级网点
                    return false;
                } else if (siteInformModle2.getSITE_TYPE().equals("140")) {
                    //二级网点
                    if (beSuped.equals(siteInformModle2.getPARENT_SITE_CODE())){
                        return true;
                    } else {
                        return false;
                    }
                }else {
                    return false;
                }
            }else if (siteInformModle1.getSITE_TYPE().equals("140")){
                //二级网点
                if (siteInformModle2.getSITE_TYPE().equals("139")){
                    //一级网点
                    if (onSup.equals(siteInformModle1.getPARENT_SITE_CODE())){
                        return true;
                    }else {
                        return false;
                    }
                } else if (siteInformModle2.getSITE_TYPE().equals("140")) {
                    //都是二级网点
                }else {
                    return false;
                }
            }else {
                return false;
            }
        }
        // Reached when either site is missing and also when both sites are type 140, because that
        // branch returns nothing itself.
        return false;
    }
}
