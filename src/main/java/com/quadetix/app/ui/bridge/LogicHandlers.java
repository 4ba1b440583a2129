/*
 * Registers ten handlers on a bridge, each built around the same web view host and registered
 * under its own NAME constant, so the page can call them by those names.
 */
package com.quadetix.app.ui.bridge;

import com.quadetix.app.ui.WebViewHost;

public class LogicHandlers {

	/**
	 * Handlers prefix this tag to their name in log tags, so OpenHandler logs under
	 * "LogicHandlersopen".
	 */
	public static final String TAG = "LogicHandlers";

	/**
	 * The buy and pay handlers both open BuyActivity, but the pay handler fetches the order
	 * details first.
	 */
	public static void install(WebViewJavascriptBridge bridge, WebViewHost context) {
		bridge.registerHandler(UserBuyHandler.NAME, new UserBuyHandler(context));
		bridge.registerHandler(UserPayHandler.NAME, new UserPayHandler(context));
		bridge.registerHandler(ShowReviewHandler.NAME, new ShowReviewHandler(context));
		bridge.registerHandler(OpenHandler.NAME, new OpenHandler(context));
		bridge.registerHandler(SetResultHandler.NAME, new SetResultHandler(context));
		bridge.registerHandler(GoBackHandler.NAME, new GoBackHandler(context));
		bridge.registerHandler(UserLoginHandler.NAME, new UserLoginHandler(context));
		bridge.registerHandler(RecommentBuyHandler.NAME, new RecommentBuyHandler(context));
		bridge.registerHandler(FundamentalInfoHandler.NAME, new FundamentalInfoHandler(context));
		bridge.registerHandler(UserGetHandler.NAME, new UserGetHandler(context));
	}
}
