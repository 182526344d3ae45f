package com.braviren.client.yidai.request2;

/**
 * Server result codes, matched as exact strings; the comments give each code's meaning.
 */
public class ApiCodes {

	public static final String CODE_M01002 = "M01002";//无默认银行卡
	public static final String CODE_M01003 = "M01003";//该银行卡处于非正常状态
	public static final String CODE_M01006 = "M01006";//MIS渠道关闭，请使用公钥进行加密
	/**
	 * M01004:用户未登录<br>
	      M01005:传入用户信息不匹配
	 */
	public static final String CODE_M01004 = "M01004";
	/**
	 * M01004 and M01005 are both described in the Javadoc above.
	 */
	public static final String CODE_M01005 = "M01005";

	public static final String CODE_M03001 = "M03001";//登录
	public static final String CODE_M03002 = "M03002";//该贷款不存在
	public static final String CODE_M03003 = "M03003";//无可购买的份数
	public static final String CODE_M03004 = "M03004";//贷款不是秒标或者不是等待募集状态
	public static final String CODE_M03006 = "M03006";//预估收益利率不能大于设定的利率
	public static final String CODE_M03007 = "M03007";//预估收益利率不能小于转让日前一天所产生的利率
	public static final String CODE_M03008 = "M03008";//预估收益利率无法得到小于上一次转让时间前一天的利率
	public static final String CODE_M03009 = "M03009";//可购买份数未达到每次购买份数
	public static final String CODE_M03010 = "M03010";//流转份数不是最大可购买份数，故流转份数需要大于最小购买份数
	public static final String CODE_M03011 = "M03011";//贷款非PLS，不允许使用购买凭证

	public static final String CODE_M08001 = "M08001";//没有设置手势密码
	public static final String CODE_L100 = "L100";// 没有此服务
	public static final String CODE_L101 = "L101";// 服务不可用
	public static final String CODE_L102 = "L102";// 不存在
	public static final String CODE_L103 = "L103";// 失败
	public static final String CODE_MW0000 = "MW0000";//短信发送成功
	public static final String CODE_M00000 = "M00000";// 登陆成功
	public static final String CODE_M00001 = "M00001";// 用户名或密码错误
	public static final String CODE_M00002 = "M00002";// 该用户不存在
	public static final String CODE_M00003 = "M00003";// 密码错误
	public static final String CODE_M00004 = "M00004";// 用户的账号未激活
	public static final String CODE_M00005 = "M00005";// 用户被锁定（建议用户1天后再登陆）
	public static final String CODE_M00006 = "M00006";// 传入的登陆用户名为空（或异常字符串）
	public static final String CODE_M00007 = "M00007";// 传入的登陆密码为空（或异常字符串）
	/**
	 * This value is the plain code string, with no trailing characters.
	 */
	public static final String CODE_M00008 = "M00008";// 渠道号不存在
	public static final String CODE_M00009 = "M00009";// 客户端版本较低，请升级
	public static final String CODE_M00010 = "M00010";// 传入的渠道号为空（或异常字符串）
	public static final String CODE_M00011 = "M00011";// 传入的版本号为空（或异常字符串）
	public static final String CODE_M00012 = "M00012";// 用户的密码未设置
	
	public static final String CODE_M02001 = "M02001";// 服务暂时不可用
	public static final String CODE_M02002 = "M02002";// 该充值编号不存在
	public static final String CODE_M02003 = "M02003";// 该充值编号的充值状态未知
	public static final String CODE_M02004 = "M02004";// 该充值状态不满足条件
	public static final String CODE_M02005 = "M02005";// 该充值编号不存在
	/**
	 * This value is also the plain code string, with no trailing characters.
	 */
	public static final String CODE_M02006 = "M02006";// 该充值状态未查询到
	public static final String CODE_M02007 = "M02007";// 该充值编号的充值状态不为充值完成
	public static final String CODE_M01001 = "M01001";// 没有有效银行卡
}
