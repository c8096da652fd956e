/*
 * Lists the server API calls that a request can name. ApiRequest.create turns a constant into the
 * method string it sends by replacing each underscore with a dot, and ApiRequest.getMethodName
 * maps that string back. A constant's name must therefore match the server string, with its dots
 * written as underscores.
 */
package me.ixvelin.addWeixin.api;

public enum ApiMethod {
    /**
     * For example, user_tags_get is sent as user.tags.get and read back as user_tags_get.
     */
    feed_edit, misc_getVersion, user_get, feed_get, feed_getType, msgs_get, sendWechat, fav_add, fav_del, comment_add, comment_del, push_bind, feed_add, register, editInfo, interest_add, uploadToken_get, charge_create, recommend_get, tag_add, tag_del, exchangeWechat_receive_list, messages_get, wxaccount_get, comments_get, notification_get, evaluate_add, user_getEvaluates, cardCreate_check, cardCreate_menu, login, tag_getCategory, tags_get, tag_get, sms_sendCode, account_setPassword, user_tags_get, account_resetPassword,register_byTel,user_edit,user_editPrice,
    
    exchangeWechat_prepare,exchangeWechat_apply,exchangeWechat_accept,
    product_get,
    misc_getNum,misc_alert,search,message_del,exchangeWechat_del,wxaccount_del,user_edit_check,vote_del,vote_add,report,
    local_get,
    badFeedbackReason_get,
    charts_get,
    types_get,
    types_getCategory,
    hongbao_open,
    activity_get,
    charts_users_get, card_top, exchangeWechat_report;
	
	private ApiMethod() {
		
	}
	
}
