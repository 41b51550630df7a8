/*
 * Bridges the Lua game scripts to the Android channel SDK, the carrier billing SDK and a few
 * system features. Lua stores integer function handles through the register methods and calls
 * static methods for login, payment, role reports, exit and web pages. Results go back through
 * executeCallBack, which wraps ret, msg and data in JSON and calls the registered Lua handler on
 * the GL thread. SDK and view work is posted to the UI thread. Most methods read the activity
 * stored by registerActive, so that call must come first, and registerSDK performs the SDK
 * initialisation.
 */
package com.lordevia.game.hlfjdz.momosdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.lylib.OBilling;
import com.lordevia.game.hlfjdz.R;
import com.snowfish.cn.ganga.base.IUtils;
import com.snowfish.cn.ganga.helper.SFOnlineExitListener;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineInitListener;
import com.snowfish.cn.ganga.helper.SFOnlineLoginListener;
import com.snowfish.cn.ganga.helper.SFOnlinePayResultListener;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AndroidKit;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkAdapter {
	/**
	 * Activity saved by registerActive and stays null until then; it serves as the context and
	 * posts work to the UI and GL threads.
	 */
	private static Cocos2dxActivity m_mainActivity = null;
	/**
	 * These fields hold Lua function handles from the register methods; -1 means none is
	 * registered, and the matching event is then dropped.
	 */
	private static int m_requestHandler = -1;
	private static int m_logoutHandler = -1;
	private static int m_missTokenHandler = -1;
	private static int m_bindsuccessHandler = -1;
	private static int m_webloginCloseHandler = -1;
	private static int m_deviceEnterBackHandler = -1;
	private static int m_deviceEnterForgroundHandler = -1;
	private static int m_androidBackkeyHandler = -1;

	/**
	 * Trade number of the purchase in progress. buyProduct sets it on the UI thread, and the
	 * payment callback that fires reads and clears it, so the callback reports whatever the field
	 * holds at that moment.
	 */
	private static String m_currentDoingTradeNumber = null;

	/**
	 * Channel user saved by login's success callback; createLoginURL builds its query from it.
	 */
	public static SFOnlineUser m_user = null;

	public static final int REQUEST_SHARE_UI = 20002;
	
	/**
	 * Set by the first exitGame call and never cleared.
	 */
	private static boolean m_isalreadyTriggerExit = false;

	/**
	 * Filled from the manifest metadata by registerSDK. The -1 value means unset, and the getters
	 * report it as the string "null".
	 */
	private static int m_loginType = -1;
	private static int m_payType = -1;

	public static void applyFriend(String secondUserId) {

	}

	public static void bindMomo(String bindData) {

	}

	public static void buyProduct(String _pid, String _pname, String _pprice,
			String _tradnum, String _pcount, String _desc, String _extra,
			String _callbackurl) {
		// Copied into finals so the anonymous Runnable can capture them.
		final String _finalpid = _pid;
		final String _finalpprice = _pprice;
		final String _finaltradnum = _tradnum;
		final String _finaldesc = _desc;
		final String _finalcallbackurl = _callbackurl;
		m_mainActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Stored before either SDK starts, so every callback below can read it.
				m_currentDoingTradeNumber = _finaltradnum;
				Log.v("cocos2d-x buyProduct", _finalpid);

				// The price string is parsed as an integer. Above 30 it goes through the channel
				// SDK pay call, scaled by 100, so "50" is sent as 5000. A price of 30 or less,
				// such as "6", goes to carrier billing with the product id as the billing code.
				if(Integer.valueOf(_finalpprice)>30){
					int price = 100 * Integer.valueOf(_finalpprice);
					SFOnlineHelper.pay(m_mainActivity, price, _finaldesc, 1,
							_finaltradnum, _finalcallbackurl,
							new SFOnlinePayResultListener() {

								@Override
								public void onOderNo(String arg0) {
								}

								@Override
								public void onFailed(String arg0) {
									// Failure and success both report the stored trade number,
									// clear the field and show a toast; ret 1 marks a failure and
									// ret 0 a success still awaiting server verification.
									JSONObject trades = new JSONObject();

									try {
										trades.put("tradeNum",
												m_currentDoingTradeNumber);
									} catch (JSONException e1) {
										e1.printStackTrace();
									}

									SdkAdapter
											.executeCallBack(1, "支付失败", trades);
									m_currentDoingTradeNumber = null;

									SdkAdapter
											.showToast("支付失败",Toast.LENGTH_LONG);
								}

								@Override
								public void onSuccess(String arg0) {
									JSONObject trades = new JSONObject();

									try {
										trades.put("tradeNum",
												m_currentDoingTradeNumber);
									} catch (JSONException e1) {
										e1.printStackTrace();
									}

									SdkAdapter.executeCallBack(0, "支付成功，等待服务器验证",
											trades);
									m_currentDoingTradeNumber = null;

									SdkAdapter.showToast("支付成功，等待服务器验证",Toast.LENGTH_LONG);
								}
							});
				}else{
					GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {

						@Override
						public void onResult(int arg0, String _paycode, Object arg2) {
							System.out.println("cocos2d-x jidi pay trade num = "+m_currentDoingTradeNumber);
							
							JSONObject trades = new JSONObject();
							
							try {
								trades.put("tradeNum", m_currentDoingTradeNumber);
							} catch (JSONException e1) {
								e1.printStackTrace();
							}
							
							// Carrier result codes 1 and 4 are reported as success (ret 0). Codes
							// 2, 3, 10 and any other code are reported as failures, each with its
							// own message.
							switch (arg0) {
							case 1:
								SdkAdapter.executeCallBack(0, "支付成功，等待服务器验证", trades);
								break;
							case 2:
								
								SdkAdapter.executeCallBack(1, "支付失败", trades);
								break;
							case 3:
								
								SdkAdapter.executeCallBack(1, "取消支付", trades);
								break;
							case 4:
								
								SdkAdapter.executeCallBack(0, "支付成功，等待服务器验证", trades);
								break;
							case 10:
								
								SdkAdapter.executeCallBack(1, "短信发送超时，支付失败", trades);
								break;
							default:
								SdkAdapter.executeCallBack(1, "默认支付失败", trades);
								break;
							}
							
							// Cleared after every result, whichever branch ran.
							m_currentDoingTradeNumber = null;
						}
					};
					
					// 计费点编号使用商品ID，外部交易流水号使用订单号
					Cocos2dxActivity _activity = m_mainActivity;
					String _payString = _finalpid;
					String _tradenum = _finaltradnum;
					// OBilling is started before doBilling on the same activity.
					OBilling.startBilling((Context) _activity);
					GameInterface.doBilling(_activity, 1, 2,
							_payString, _tradenum, payCallback);
				}
			}
		});
	}

	/**
	 * Joins the char strings of every signature, in the order returned, into one string and
	 * compares it with the argument. A toast shows only when they differ. A missing package is
	 * only logged.
	 */
	public static void checkPackageSign(String sign) {
		PackageManager packageManager = m_mainActivity.getPackageManager();
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo("com.lordevia.game.hlfjdz",
					PackageManager.GET_SIGNATURES);

			Signature[] signatures = packageInfo.signatures;
			StringBuilder builder = new StringBuilder();
			for (Signature sig : signatures) {
				builder.append(sig.toCharsString());
			}
			if (!builder.toString().equals(sign)) {
				showToast("非法游戏包",Toast.LENGTH_LONG);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns only a query string such as "?app=P&sdk=C&uin=U&sess=T", with the user id and the
	 * token URL-encoded as UTF-8. When nobody has logged in it shows a toast and returns null.
	 */
	public static String createLoginURL() {
		String requestHostAddress = null;

		if (m_user == null) {
			showToast("未登录",Toast.LENGTH_SHORT);
		} else {
			StringBuilder builder = new StringBuilder();
			builder.append("?app=");
			builder.append(m_user.getProductCode());
			builder.append("&sdk=");
			// Uses getChannelId, which may reformat a dashed channel id.
			builder.append(SdkAdapter.getChannelId());
			try {
				builder.append("&uin=");
				builder.append(URLEncoder.encode(m_user.getChannelUserId(),"utf-8"));
	
				builder.append("&sess=");
				builder.append(URLEncoder.encode(m_user.getToken(),"utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			requestHostAddress = builder.toString();
		}

		return requestHostAddress;
	}

	/**
	 * Sends {"ret","msg","data"} to the general request handler. Nothing is sent when no handler
	 * is registered.
	 */
	private static void executeCallBack(int ret, String msg, JSONObject data) {
		if (m_requestHandler != -1) {
			JSONObject json = new JSONObject();

			try {
				json.put("ret", ret);
				json.put("msg", msg);
				// Null data becomes an empty string, so the JSON always has a data key.
				if (data != null) {
					json.put("data", data);
				} else {
					json.put("data", "");
				}

				final String _finalstr = json.toString();
				// Lua must be called on the GL thread, so the call is posted there from whatever
				// thread the SDK callback used.
				m_mainActivity.runOnGLThread(new Runnable() {

					@Override
					public void run() {
						Log.v("executeCallBack", _finalstr);
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
								m_requestHandler, _finalstr);
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only the first call does anything. Later calls find the flag set and return, so the exit
	 * flow cannot start twice.
	 */
	public static void exitGame() {
		
		if(m_isalreadyTriggerExit){
			
		}else{
			
			m_isalreadyTriggerExit = true;
			m_mainActivity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					// Both listener outcomes hide the icon, finish the activity and end the
					// process.
					SFOnlineHelper.exit(m_mainActivity, new SFOnlineExitListener() {
						
						@Override
						public void onSDKExit(boolean isExit) {
							SdkAdapter.hiddeUserCenterIcon();
							m_mainActivity.finish();
							System.exit(0);
						}
						
						@Override
						public void onNoExiterProvide() {
							SdkAdapter.hiddeUserCenterIcon();
							m_mainActivity.finish();
							System.exit(0);
						}
					});
					
				}
			});
		
		}		
	}

	/**
	 * Reads the channel id from the SDK utility. When that is null it falls back to the
	 * "mychannelid" manifest metadata, and when both are null it returns "".
	 */
	public static String getChannelId() {
		
		String _cid = IUtils.getChannelId(SdkAdapter.m_mainActivity);
		System.out.println("cocos2d-x-------------------> " + _cid);
		
		if (_cid != null) {
			// A dashed value keeps the first two dash-separated parts. It drops the first
			// character of the first part and the last character of the second, then joins them,
			// so "xab-cdy" gives "abcd". Any parts after the second are ignored.
			if(_cid.contains("-")){
				String[] idattr = _cid.split("-");
				
				StringBuilder builder = new StringBuilder();
				builder.append(idattr[0].substring(1));
				builder.append(idattr[1].substring(0, idattr[1].length() - 1));
				System.out.println("cocos2d-x-------------------> " + builder.toString());
				return builder.toString();
				
			}else{
				return _cid;
			}
		}else{
			_cid = AndroidKit.getApplicationMateData("mychannelid");
			
			System.out.println("cocos2d-x-------------------> " + _cid);
			
			if(_cid != null){
				// The same reshaping is applied to the metadata value.
				if(_cid.contains("-")){
					String[] idattr = _cid.split("-");
					
					StringBuilder builder = new StringBuilder();
					builder.append(idattr[0].substring(1));
					builder.append(idattr[1].substring(0, idattr[1].length() - 1));
					System.out.println("cocos2d-x-------------------> " + builder.toString());
					return builder.toString();
					
				}else{
					return _cid;
				}
			}else{
				return "";
			}
		}
	}

	public static void getFriendList() {
		Log.v("[android]", "getFriendList");
	}

	public static void getFriendListUnAuthor() {
		Log.v("[android]", "getFriendListUnAuthor");
	}

	public static String getLoginType() {
		// Returns the string "null" rather than a null reference while the value is unset.
		return m_loginType == -1 ? "null" : String.valueOf(m_loginType);
	}

	public static String getNetType() {
		return AndroidKit.getNetWorkType();
	}

	public static String getPayType() {
		return m_payType == -1 ? "null" : String.valueOf(m_payType);
	}

	public static String getPhoneType() {
		return android.os.Build.MODEL;
	}

	public static String getSystemVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

	public static void hiddeUserCenterIcon() {

	}

	public static int isGuest() {
		return 0;
	}

	public static int isInstallMomo() {
		return 0;
	}

	public static int isNetworkAvailable() {
		// Converts the boolean to 1 or 0 for the Lua bridge.
		return AndroidKit.isNetworkAvailable() ? 1 : 0;
	}

	public static void jumpToMomoVipView() {

		m_mainActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				String mid = "YOUR_MOMO_APP_ID";
				String ticket = "";

				// The app id and the empty ticket go into a bracketed, pipe-separated goto field,
				// giving goto=[id|goto_vipbuy||gameBuyVip].
				String url = "momochat://immomo.com?goto=[" + mid + "|"
						+ "goto_vipbuy" + "|" + ticket + "|" + "gameBuyVip"
						+ "]";
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// The intent is pinned to one package, so only that app can take the custom
				// scheme. If that app is not installed, startActivity throws
				// ActivityNotFoundException.
				intent.setPackage("com.immomo.momo");
				intent.setData(Uri.parse(url));
				m_mainActivity.startActivity(intent);

			}
		});

	}

	public static void login() {
		// Starts the channel login first, then installs the listener that receives its outcome.
		SFOnlineHelper.login(m_mainActivity, "Login");
		SFOnlineHelper.setLoginListener(m_mainActivity,new SFOnlineLoginListener() {
			
			@Override
			public void onLogout(Object extra) {
				
				// A logout reported by the SDK is forwarded to the Lua logout handler.
				SdkAdapter.sendLogoutEvent();
				
			}
			
			@Override
			public void onLoginSuccess(SFOnlineUser user, Object extra) {
				
				// Kept for createLoginURL.
				m_user = user;
				
				JSONObject info = new JSONObject();
				
				try {
					// Only the id, the token and the name come from the SDK user; the other fields
					// are fixed defaults.
					info.put("socialId", user.getChannelUserId());	//用户ID
					info.put("loginCode", user.getToken());	//认核码 用于验证
					info.put("os", 2);	//设备平台
					info.put("platform", 0);	//平台
					info.put("sex", 0);	//用户性别
					info.put("vip", 0);	//用户vip等级
					info.put("age", 0);	//年龄
					info.put("userType", 0);	//用户类型

					info.put("city", "未知");	//城市
					info.put("name", user.getUserName());	//昵称
					info.put("headurl", "");	//头像
					
					Log.v("plantonline", info.toString());
					
					SdkAdapter.executeCallBack(0, "登录成功", info);
					
				} catch (JSONException e) {
					
					e.printStackTrace();
					// A JSON build failure is reported to Lua as ret 1.
					SdkAdapter.executeCallBack(1, "登录异常", null);
					
				}
				
			}
			
			@Override
			public void onLoginFailed(String arg0, Object arg1) {
				
				SdkAdapter.executeCallBack(1, "登录失败", null);
				
			}
		});

	}

	public static void logout() {
		
		// Unlike the other SDK calls here, logout is posted to the GL thread.
		m_mainActivity.runOnGLThread(new Runnable() {
			
			@Override
			public void run() {
				SFOnlineHelper.logout(m_mainActivity, "Logout");
				
			}
		});

	}

	public static int lunchToTieBar() {
		
		// Always returns 1.
		return 1;
	}

	public static void onDeviceBackKeyPress() {
		System.out.println("onDeviceBackKeyPress " + m_androidBackkeyHandler);
		// Device events reach Lua only when a handler is registered. Each is posted to the GL
		// thread with an empty-string argument, and the two methods below follow the same pattern.
		if (m_androidBackkeyHandler != -1) {
			m_mainActivity.runOnGLThread(new Runnable() {

				@Override
				public void run() {
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
							m_androidBackkeyHandler, "");
				}
			});
		}
	}

	public static void onDeviceEnterBack() {
		System.out.println(m_deviceEnterBackHandler);
		if (m_deviceEnterBackHandler != -1) {
			m_mainActivity.runOnGLThread(new Runnable() {

				@Override
				public void run() {
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
							m_deviceEnterBackHandler, "");
				}
			});
		}
	}

	public static void onDeviceEnterForground() {
		System.out.println(m_deviceEnterForgroundHandler);
		if (m_deviceEnterForgroundHandler != -1) {
			m_mainActivity.runOnGLThread(new Runnable() {

				@Override
				public void run() {
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
							m_deviceEnterForgroundHandler, "");
				}
			});
		}
	}

	public static void onSDKDestroyed(){
		// This and the next four methods pass activity lifecycle events to the channel SDK using
		// the stored activity.
		SFOnlineHelper.onDestroy(m_mainActivity);
	}
	
	public static void onSDKPause() {
		SFOnlineHelper.onPause(m_mainActivity);
	}

	public static void onSDKRestart() {
		SFOnlineHelper.onRestart(m_mainActivity);
	}

	public static void onSDKResume() {
		SFOnlineHelper.onResume(m_mainActivity);
	}

	public static void onSDKStop() {
		SFOnlineHelper.onStop(m_mainActivity);
	}

	public static void openFeedBack() {
		
	}

	public static void openURL(final String _url) {
		m_mainActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// ACTION_VIEW lets the system choose the app that handles the URI.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri
						.parse(_url));
				SdkAdapter.m_mainActivity.startActivity(intent);
			}

		});
	}

	public static void openWebView(final String _url) {
		
		System.out.println("cocos2d-x openwebview " + _url);
		
		m_mainActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Posted to the UI thread because showPopwindowView builds views.
				SdkAdapter.showPopwindowView(_url);
			}
		});

	}

	private static void readLoginTypeParam() {
		
		int loginType = AndroidKit.getApplicationMateDataInt("logintype");
		
		System.out.println("------------------------->>" + loginType);
		
		// A result of -1 from the metadata reader leaves the field unchanged.
		if(loginType != -1){
			m_loginType = loginType;
		}
		
	}
	
	private static void readPayTypeParam(){
		int paytype = AndroidKit.getApplicationMateDataInt("paytype");
		
		System.out.println("+++++++++++++++++++++++++++" + paytype);
		
		// Same rule as the login type: -1 keeps the current value.
		if(paytype != -1){
			m_payType = paytype;
		}
	}

	public static void registerActive(Cocos2dxActivity activity) {
		// Must run before any method that touches m_mainActivity.
		m_mainActivity = activity;
	}

	public static void registerBindSuccessHandler(int luaid) {
		m_bindsuccessHandler = luaid;
	}
	
	/**
	 * lua监听手机返回键
	 * 
	 * @param luaid
	 */
	public static void registerDeviceBackKeyEventHandler(int luaid) {
		m_androidBackkeyHandler = luaid;
	}

	/**
	 * lua监听进入后台
	 * 
	 * @param luaid
	 */
	public static void registerDeviceEnterBackEventHandler(int luaid) {
		m_deviceEnterBackHandler = luaid;
	}

	/**
	 * lua监听进入前台
	 * 
	 * @param luaid
	 */
	public static void registerDeviceEnterForgroundEventHandler(int luaid) {
		m_deviceEnterForgroundHandler = luaid;
	}

	/**
	 * 注册SDK回调方法
	 * 
	 * @param luaid
	 *            lua函数
	 */
	public static void registerHandler(int luaid) {
		m_requestHandler = luaid;
	}

	public static void registerLogoutHandler(int luaid) {
		m_logoutHandler = luaid;
	}

	public static void registerMissTokenHandler(int luaid) {
		m_missTokenHandler = luaid;
	}

	public static void registerSDK() {
		
		// Manifest parameters are read before any SDK is initialised.
		readLoginTypeParam();
		
		readPayTypeParam();
		
		Cocos2dxActivity _mainActivity = m_mainActivity;
		
		// Carrier and OBilling initialisation run on the calling thread, while the channel SDK's
		// onCreate is posted to the UI thread.
		GameInterface.initializeApp(_mainActivity);
		OBilling.init(_mainActivity);
		
		m_mainActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				SFOnlineHelper.onCreate(m_mainActivity, new SFOnlineInitListener() {
					
					@Override
					public void onResponse(String result, String arg1) {
						
						// The init result is only logged; values other than success or fail are
						// ignored.
						if(result.equalsIgnoreCase("success")){
							System.out.println("cocos2d-x init yijie success");
						}else if(result.equalsIgnoreCase("fail")){
							System.out.println("cocos2d-x init yijie fail");
						}
						
					}
				});
			}
		});
		
	}

	public static void registerWebLoginCloseHandler(int luaid) {
		m_webloginCloseHandler = luaid;
	}

	/**
	 * 提交统计信息: 修改角色信息/创建角色时请调用
	 * 
	 * @param type
	 *            1:登录游戏;2:修改角色;3:创建角色
	 * @param playerId
	 *            角色ID
	 * @param playerName
	 *            角色名
	 * @param playerLevel
	 *            角色等级
	 * @param areaId
	 *            区服ID
	 * @param areaName
	 *            区服名称
	 * @param playerBalance
	 *            角色游戏币余额
	 * @param playerVip
	 *            角色VIP等级
	 * @param playerUnionName
	 *            公会名称
	 */
	public static void sdkSubmitPlayerDataWithDic(String type, String playerId,
			String playerName, String playerLevel, String areaId,
			String areaName, String playerBalance, String playerVip,
			String playerUnionName) {
		
		try {
			JSONObject roleData = new JSONObject();
			
			roleData.put("roleId", playerId);	//角色ID
			roleData.put("roleName", playerName);	//角色名称
			roleData.put("roleLevel", playerLevel);	//角色等级
			roleData.put("zoneId", areaId);	//区服ID
			roleData.put("zoneName", areaName);	//区服名称
			roleData.put("balance", playerBalance);	//游戏币余额
			roleData.put("vip", playerVip);	//用户VIP等级
			roleData.put("partyName", playerUnionName);	//帮派名称
			
			// Role data is set for every call, whatever the type.
			SFOnlineHelper.setRoleData(m_mainActivity, playerId, playerName, playerLevel, areaId, areaName);
			
			
			// Type "1" sends enterServer and "2" sends levelup with a level-change time. Type "3"
			// sends createrole with a creation time. Any other type sends no event. Both times are
			// Unix seconds.
			if("2".equals(type)){
				
				roleData.put("roleLevelMTime", System.currentTimeMillis()/1000L);	//角色等级变化时间
				SFOnlineHelper.setData(m_mainActivity, "levelup", roleData);
				
			}else if("1".equals(type)){
				
				SFOnlineHelper.setData(m_mainActivity, "enterServer", roleData);
				
			}else if("3".equals(type)){
				
				roleData.put("roleCTime", System.currentTimeMillis()/1000L);	//角色创建时间
				
				SFOnlineHelper.setData(m_mainActivity, "createrole", roleData);
				
			}
			
			System.out.println("cocos2d-x sdkSubmitPlayerDataWithDic .......................");
			System.out.println(roleData.toString());
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}

	}

	public static void sendBindEvent() {
		
		// Same pattern as the device events: posts an empty-string call to the handler on the GL
		// thread, or does nothing while the handler is -1.
		if (m_bindsuccessHandler != -1) {
			m_mainActivity.runOnGLThread(new Runnable() {

				@Override
				public void run() {
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
							m_bindsuccessHandler, "");
				}
			});
		}
	}

	public static void sendLogoutEvent() {
		if (m_logoutHandler != -1) {
			m_mainActivity.runOnGLThread(new Runnable() {

				@Override
				public void run() {
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
							m_logoutHandler, "");
				}
			});
		}
	}

	public static void sendMissTokenEvent() {
		if (m_missTokenHandler != -1) {
			m_mainActivity.runOnGLThread(new Runnable() {

				@Override
				public void run() {
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
							m_missTokenHandler, "");
				}
			});
		}
	}

	/**
	 * 分享接口回调
	 */
	public static void shareCallBack(boolean isSuccess) {
		// Share results go through the general request handler as ret 0 or ret 1, with empty data.
		if (isSuccess) {
			SdkAdapter.executeCallBack(0, "分享成功", null);
		} else {
			SdkAdapter.executeCallBack(1, "分享失败", null);
		}
	}

	public static void shareToFeed(final String sharePicUrl, final String type,
			final String subType, final String coverPicUrl, final String cdata) {

	}

	public static void shareToFriend(final String sharcPicUrl,
			final String imgUrl, final String title, final String description) {
	}

	/**
	 * 展现个人中心
	 */
	public static void showPersonalCenter() {

	}

	public static void showPopwindowView(final String url) {
		// Builds views, so it must run on the UI thread, as openWebView ensures.
		final LayoutInflater inflater = (LayoutInflater) m_mainActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View popview = inflater.inflate(R.layout.popwindow_layout,
				null);

		final WebView webview = popview.findViewById(R.id.webView);
		webview.setHorizontalScrollBarEnabled(false);
		webview.setVerticalScrollBarEnabled(true);
		WebSettings webSettings = webview.getSettings();
		// Caching is off, so each open fetches the page again, and JavaScript is enabled.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setJavaScriptEnabled(true);

		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true after loadUrl keeps followed links inside this webview instead of
				// handing them to another app.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// 页面加载完成时
				super.onPageFinished(view, url);
				System.out.println("加载完成======" + url);
				// The webview is made visible once a page finishes loading.
				webview.setVisibility(View.VISIBLE);
			}
		});

		webview.loadUrl(url);

		// The popup fills the screen, and focusable lets it take key input.
		final PopupWindow popwindow = new PopupWindow(popview,
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		popwindow.setTouchable(true);
		popwindow.setFocusable(true);

		popwindow.showAtLocation(popwindow.getContentView(), Gravity.CENTER, 0,
				0);

		Button btn = popview.findViewById(R.id.btn);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The close button only dismisses the popup.
				popwindow.dismiss();
			}
		});
	}

	/**
	 * 显示悬浮窗口
	 */
	public static void showSuspensionWindow(String productCode,
			String playerId, String playerName, String playerLevel,
			String areaName, String areaId, String playerBalance,
			String playerVip, String playerUnionName, String test) {

	}

	private static void showToast(final String _msg,final int _time) {
		
		// Posted to the UI thread so that SDK callbacks on other threads can call it. The toast
		// uses the application context.
		m_mainActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				Toast.makeText(m_mainActivity.getApplicationContext(), _msg, _time).show();
				
			}
		});
		
	}

}
