/*
 * Holds integer identifiers, one public static field per name, all sharing the upper half 0x7f08,
 * ascending in declaration order, with names in case-sensitive sorted order. Names that share a
 * prefix therefore form runs, and inside a run the values are often consecutive, but gaps of
 * varying size separate the runs. The class carries no logic: it is abstract, declares no
 * constructor or methods, and its fields are not final, so each is read at run time instead of
 * being folded into callers as a constant.
 */
package app.res;

/**
 * Because the fields are plain static ints and not constants, code that branches on one of these
 * ids must compare with if tests, since a switch case label needs a constant expression.
 */
public abstract class IdRes {
    /**
     * appBar holds the lowest value in this class, 0x7f080057; the next field, bankInfo, is
     * 0x7f080063.
     */
    public static int appBar = 0x7f080057;

    public static int bankInfo = 0x7f080063;

    public static int bottom = 0x7f08006a;

    /**
     * The bt run starts here at 0x7f08006f and climbs by one per field to btVerify at 0x7f080084,
     * giving twenty-two consecutive values.
     */
    public static int btAccept = 0x7f08006f;

    public static int btAllow = 0x7f080070;

    /**
     * btBuyExtension and btBuyExtensionLicense share a prefix, so the shorter name sorts first and
     * gets the lower value: 0x7f080071 against 0x7f080072.
     */
    public static int btBuyExtension = 0x7f080071;

    public static int btBuyExtensionLicense = 0x7f080072;

    public static int btBuyNow = 0x7f080073;

    public static int btDelete = 0x7f080074;

    public static int btDeleteAll = 0x7f080075;

    public static int btDeleteHistory = 0x7f080076;

    public static int btDeleteMessage = 0x7f080077;

    public static int btEnterRef = 0x7f080078;

    public static int btExport = 0x7f080079;

    public static int btOk = 0x7f08007a;

    public static int btOpenFile = 0x7f08007b;

    public static int btSaveInfo = 0x7f08007c;

    public static int btSaveMessage = 0x7f08007d;

    public static int btSearch = 0x7f08007e;

    public static int btSendMessage = 0x7f08007f;

    public static int btSendMessageSubscription = 0x7f080080;

    public static int btSupport = 0x7f080081;

    public static int btTrialNow = 0x7f080082;

    public static int btUpdate = 0x7f080083;

    public static int btVerify = 0x7f080084;

    public static int cbCheckAll = 0x7f080089;

    public static int cbSelected = 0x7f08008a;

    /**
     * cdvTimer at 0x7f08008b and center at 0x7f08008c close the lower cluster; the next field,
     * etAddress, jumps to 0x7f0800db.
     */
    public static int cdvTimer = 0x7f08008b;

    public static int center = 0x7f08008c;

    public static int etAddress = 0x7f0800db;

    public static int etCustomerName = 0x7f0800dc;

    public static int etEmail = 0x7f0800dd;

    public static int etFileName = 0x7f0800de;

    public static int etIdentity = 0x7f0800df;

    public static int etLicenseKey = 0x7f0800e0;

    public static int etMessage = 0x7f0800e1;

    /**
     * etOption1 to etOption5 hold the consecutive values 0x7f0800e2 to 0x7f0800e6. Nothing in this
     * class computes those values from the digit in the name or enforces the spacing.
     */
    public static int etOption1 = 0x7f0800e2;

    public static int etOption2 = 0x7f0800e3;

    public static int etOption3 = 0x7f0800e4;

    public static int etOption4 = 0x7f0800e5;

    public static int etOption5 = 0x7f0800e6;

    /**
     * etPhone (0x7f0800e7) sorts before etPhoneNumber (0x7f0800e8) because a name that is a prefix
     * of another orders first.
     */
    public static int etPhone = 0x7f0800e7;

    public static int etPhoneNumber = 0x7f0800e8;

    public static int etQuantity = 0x7f0800e9;

    public static int etRefererCode = 0x7f0800ea;

    public static int etSearch = 0x7f0800eb;

    public static int etTemplateNo = 0x7f0800ec;

    public static int etValue = 0x7f0800ed;

    public static int fabAddContact = 0x7f0800f1;

    public static int fabMessage = 0x7f0800f2;

    /**
     * footerView at 0x7f080100 follows fabMessage at 0x7f0800f2, a difference of fourteen.
     */
    public static int footerView = 0x7f080100;

    public static int hsvProvider = 0x7f080116;

    public static int hsvTemplate = 0x7f080117;

    public static int icon = 0x7f080118;

    /**
     * imgAppIcon is 0x7f08011f and the next field, ivAppLogo, is 0x7f080128; names starting with
     * im sort before those starting with iv because m orders before v.
     */
    public static int imgAppIcon = 0x7f08011f;

    public static int ivAppLogo = 0x7f080128;

    public static int ivClose = 0x7f080129;

    public static int ivExport = 0x7f08012a;

    public static int ivIcon = 0x7f08012b;

    public static int ivLeftIcon = 0x7f08012c;

    public static int ivMessageFailQA = 0x7f08012d;

    public static int ivMore = 0x7f08012e;

    public static int ivNewVersion = 0x7f08012f;

    public static int ivNotifyActive = 0x7f080130;

    public static int ivOperatorIcon = 0x7f080131;

    public static int ivQRCode = 0x7f080132;

    public static int ivSearch = 0x7f080133;

    public static int ivSetting = 0x7f080134;

    public static int ivTimerQA = 0x7f080135;

    /**
     * The ll run fills 0x7f080144 to 0x7f08015e without gaps, and the ln run follows straight on
     * from 0x7f08015f, so the two prefixes together form one unbroken block.
     */
    public static int llAbout = 0x7f080144;

    public static int llAppInfo = 0x7f080145;

    public static int llContent = 0x7f080146;

    public static int llDND = 0x7f080147;

    public static int llExit = 0x7f080148;

    public static int llFindDuplicate = 0x7f080149;

    public static int llHistory = 0x7f08014a;

    public static int llHome = 0x7f08014b;

    public static int llLeft = 0x7f08014c;

    public static int llLicense = 0x7f08014d;

    public static int llLimit = 0x7f08014e;

    public static int llLoading = 0x7f08014f;

    public static int llMessageFail = 0x7f080150;

    public static int llMixData = 0x7f080151;

    public static int llMultiMessage = 0x7f080152;

    public static int llNetworkFilter = 0x7f080153;

    public static int llNoContent = 0x7f080154;

    public static int llOtherApp = 0x7f080155;

    public static int llReOpen = 0x7f080156;

    public static int llRef = 0x7f080157;

    public static int llReferer = 0x7f080158;

    public static int llRight = 0x7f080159;

    public static int llSound = 0x7f08015a;

    public static int llSupport = 0x7f08015b;

    public static int llTimer = 0x7f08015c;

    public static int llUpdate = 0x7f08015d;

    public static int llVibrate = 0x7f08015e;

    public static int lnContent = 0x7f08015f;

    public static int lnContentItem = 0x7f080160;

    public static int lnFunction = 0x7f080161;

    public static int lnNoData = 0x7f080162;

    public static int lnPayment = 0x7f080163;

    public static int lnPaymentSyntax = 0x7f080164;

    /**
     * nsvContent jumps to 0x7f0801b6 from lnPaymentSyntax at 0x7f080164, and no field in this
     * class holds a value in between.
     */
    public static int nsvContent = 0x7f0801b6;

    public static int pager = 0x7f0801ce;

    public static int pbLoading = 0x7f0801d7;

    public static int pgPercent = 0x7f0801da;

    public static int rcHistory = 0x7f0801e3;

    public static int rcListApp = 0x7f0801e4;

    public static int rcNotifyList = 0x7f0801e5;

    public static int rcSim = 0x7f0801e6;

    /**
     * rd1Month, rd2Month, rd4Month and rd6Month take 0x7f0801e7 to 0x7f0801ea even though the
     * digits skip 3 and 5. The values follow sorted position, not the number in the name.
     */
    public static int rd1Month = 0x7f0801e7;

    public static int rd2Month = 0x7f0801e8;

    public static int rd4Month = 0x7f0801e9;

    public static int rd6Month = 0x7f0801ea;

    public static int rdAll = 0x7f0801eb;

    public static int rdGmobile = 0x7f0801ec;

    public static int rdGroupTemplate = 0x7f0801ed;

    public static int rdItel = 0x7f0801ee;

    public static int rdLocal = 0x7f0801ef;

    public static int rdMobifone = 0x7f0801f0;

    public static int rdOther = 0x7f0801f1;

    public static int rdSaymee = 0x7f0801f2;

    /**
     * rdTemplate1 to rdTemplate9 hold 0x7f0801f3 to 0x7f0801fb, so rdTemplate9 minus rdTemplate1
     * is 8. rdGroupTemplate at 0x7f0801ed sits apart from them because it sorts under G.
     */
    public static int rdTemplate1 = 0x7f0801f3;

    public static int rdTemplate2 = 0x7f0801f4;

    public static int rdTemplate3 = 0x7f0801f5;

    public static int rdTemplate4 = 0x7f0801f6;

    public static int rdTemplate5 = 0x7f0801f7;

    public static int rdTemplate6 = 0x7f0801f8;

    public static int rdTemplate7 = 0x7f0801f9;

    public static int rdTemplate8 = 0x7f0801fa;

    public static int rdTemplate9 = 0x7f0801fb;

    public static int rdVietnamobile = 0x7f0801fc;

    public static int rdViettel = 0x7f0801fd;

    public static int rdVinaphone = 0x7f0801fe;

    public static int rdWintel = 0x7f0801ff;

    /**
     * recyclerPhone (0x7f080201) comes after rdWintel (0x7f0801ff) because rd orders before re,
     * and the value 0x7f080200 between them is unused.
     */
    public static int recyclerPhone = 0x7f080201;

    public static int rgProvider = 0x7f080205;

    public static int rlMessageFailQA = 0x7f08020a;

    public static int rlTimerQA = 0x7f08020b;

    public static int rlVersion = 0x7f08020c;

    public static int root = 0x7f08020d;

    public static int rootView = 0x7f08020e;

    public static int snackBarAnchor = 0x7f080232;

    public static int spMode = 0x7f080238;

    /**
     * The sw run, swLimit to swVibrate, holds 0x7f080251 to 0x7f080256, and tabLayout continues at
     * 0x7f080257 with no gap.
     */
    public static int swLimit = 0x7f080251;

    public static int swMultiMessage = 0x7f080252;

    public static int swNetworkFilter = 0x7f080253;

    public static int swSound = 0x7f080254;

    public static int swUpdate = 0x7f080255;

    public static int swVibrate = 0x7f080256;

    public static int tabLayout = 0x7f080257;

    public static int text = 0x7f080268;

    public static int titleBar = 0x7f08027a;

    public static int tlRefererCode = 0x7f08027d;

    /**
     * toolbar sorts before top because o orders before p at the third letter, and their values are
     * consecutive: 0x7f08027f and 0x7f080280.
     */
    public static int toolbar = 0x7f08027f;

    public static int top = 0x7f080280;

    /**
     * The tv run is the longest in this class. It climbs by one from tvAccountCode at 0x7f08028f
     * to tvWelcome at 0x7f0802ca, which is sixty values in a row.
     */
    public static int tvAccountCode = 0x7f08028f;

    public static int tvAccountName = 0x7f080290;

    public static int tvAppDesc = 0x7f080291;

    public static int tvAppInfo = 0x7f080292;

    public static int tvAppName = 0x7f080293;

    public static int tvBankName = 0x7f080294;

    public static int tvByExtendLabel = 0x7f080295;

    public static int tvContent = 0x7f080296;

    public static int tvCopyright = 0x7f080297;

    public static int tvCreateDate = 0x7f080298;

    public static int tvCustomerName = 0x7f080299;

    public static int tvCustomerNameHeader = 0x7f08029a;

    public static int tvDelete = 0x7f08029b;

    public static int tvDeviceName = 0x7f08029c;

    public static int tvExpireDate = 0x7f08029d;

    public static int tvExpireMonth = 0x7f08029e;

    public static int tvFilePath = 0x7f08029f;

    public static int tvHistory = 0x7f0802a0;

    public static int tvHomepage = 0x7f0802a1;

    /**
     * tvISPHeader sorts before tvInfo because upper-case S orders before lower-case n, which
     * places it at 0x7f0802a2, just ahead of tvInfo at 0x7f0802a3.
     */
    public static int tvISPHeader = 0x7f0802a2;

    public static int tvInfo = 0x7f0802a3;

    public static int tvIntro = 0x7f0802a4;

    public static int tvLicenseKey = 0x7f0802a5;

    public static int tvLimit = 0x7f0802a6;

    public static int tvLimitTitle = 0x7f0802a7;

    public static int tvLoading = 0x7f0802a8;

    public static int tvMessage = 0x7f0802a9;

    public static int tvMessageFail = 0x7f0802aa;

    public static int tvMode = 0x7f0802ab;

    public static int tvMoney = 0x7f0802ac;

    public static int tvMultiMessage = 0x7f0802ad;

    public static int tvNetworkFilter = 0x7f0802ae;

    public static int tvNoData = 0x7f0802af;

    public static int tvNote = 0x7f0802b0;

    public static int tvNotification = 0x7f0802b1;

    public static int tvOperatorName = 0x7f0802b2;

    public static int tvOtherApp = 0x7f0802b3;

    public static int tvPages = 0x7f0802b4;

    public static int tvPaymentLabel = 0x7f0802b5;

    public static int tvPaymentNote = 0x7f0802b6;

    public static int tvPaymentSyntax = 0x7f0802b7;

    public static int tvPercent = 0x7f0802b8;

    public static int tvPhoneNumber = 0x7f0802b9;

    public static int tvPhoneNumberHeader = 0x7f0802ba;

    public static int tvReferer = 0x7f0802bb;

    public static int tvSelect = 0x7f0802bc;

    public static int tvSentCount = 0x7f0802bd;

    public static int tvSim = 0x7f0802be;

    public static int tvSound = 0x7f0802bf;

    public static int tvSupportZalo = 0x7f0802c0;

    public static int tvTemplate = 0x7f0802c1;

    public static int tvTimeSent = 0x7f0802c2;

    public static int tvTimer = 0x7f0802c3;

    public static int tvTitle = 0x7f0802c4;

    public static int tvTrialNow = 0x7f0802c5;

    public static int tvUpdate = 0x7f0802c6;

    public static int tvUpdateDate = 0x7f0802c7;

    public static int tvVersion = 0x7f0802c8;

    public static int tvVibrate = 0x7f0802c9;

    public static int tvWelcome = 0x7f0802ca;

    /**
     * txt_date and txt_size hold the highest values in this class and follow tvWelcome without a
     * gap, because tx orders after tv.
     */
    public static int txt_date = 0x7f0802cb;

    public static int txt_size = 0x7f0802cc;
}
