/*
 * Wraps ARouter navigation so that code in any module can open screens or fetch a provider by
 * calling a method instead of building routes itself. Route paths are kept as string constants.
 * Each helper gets the shared ARouter instance, builds a request for one path, adds any extras
 * under fixed keys that the target screen must read back, and calls navigation(). ARouter must be
 * initialized before any of these run. toUserInfoActivity first checks the login value stored
 * under an SPKeys key to choose where to go.
 */
package com.template.user.utils

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.template.common.data.db.Loan
import com.template.common.data.json.Anli
import com.template.common.data.json.Data1
import com.template.common.data.json.Data2
import com.template.common.data.json.LoanTemplate
import com.template.common.net.News
import com.template.common.utils.SPUtils
import com.template.user.arouter.InteractApp

/**
* 模块间跳转（ARouter）
*/
object ARouterUtil {

    /**
     * These strings must match the paths declared in the targets' route annotations exactly,
     * because ARouter finds destinations by string.
     */
    const val LOGIN_ACTIVITY = "/user/login"
    const val REGISTER_ACTIVITY = "/user/register"
    const val USER_INFO_ACTIVITY = "/user/userInfo"
    const val ACTIVITY_ABOUT_US = "/user/aboutUs"
    const val ACTIVITY_FEEDBACK = "/user/feedback"
    const val ACTIVITY_CONTAINER = "/common/ContainerActivity"
    const val ACTIVITY_PDF_PREVIEW = "/app/PDFPreviewActivity"

    const val ACTIVITY_LOAN_NEWS_DETAIL = "/app/LoanNewsDetailActivity"
    const val ACTIVITY_ZHISHI_DETAIL = "/app/ZhiShiDetailActivity"
    const val ACTIVITY_ANLI_DETAIL = "/app/AnliDetailActivity"

    const val ACTIVITY_NEWS_DETAIL = "/app/NewsDetailActivity"
    const val ACTIVITY_LIKE_NEWS = "/app/LikeNewsActivity"
    const val ACTIVITY_LOAN_DETAIL = "/app/LoanDetailActivity"
    const val ACTIVITY_SEARCH = "/app/SearchActivity"
    const val MAIN_ACTIVITY = "/app/MainActivity"

    /**
     * For fragment routes, navigation() returns the fragment instance instead of starting a
     * screen, so callers must use its return value.
     */
    const val FRAGMENT_MESSAGE = "/app/MessageFragment"
    const val FRAGMENT_MESSAGE_LIST = "/app/MessageListFragment"
    const val FRAGMENT_NEWS_CHILD = "/app/NewsChildFragment"
    const val FRAGMENT_LOAN_TEMPLATE = "/app/LoanTemplateFragment"
    const val FRAGMENT_LOAN_CHILD = "/app/LoanChildFragment"

    const val FRAGMENT_LOAN_NEWS = "/app/LoanNewsFragment"

    /**
    -------------- Provider --------------
     */

    //module app
    const val PROVIDER_INTERACT_APP = "/provider/interact/app"

    /**
     * The non-null cast throws if navigation() returns null, as it does when no provider is
     * registered at this path.
     */
    fun newInteract(): InteractApp {
        return ARouter.getInstance()
            .build(PROVIDER_INTERACT_APP)
            .navigation() as InteractApp
    }

/**
-------------- Activity --------------
 */


    //module user
    fun toLoginActivity(){
        ARouter.getInstance()
            .build(LOGIN_ACTIVITY)
            .navigation()
    }

    fun toRegisterActivity(){
        ARouter.getInstance()
            .build(REGISTER_ACTIVITY)
            .navigation()
    }


    //module app
    fun toMainActivity(){
        ARouter.getInstance()
            .build(MAIN_ACTIVITY)
            .navigation()
    }


    /**
     * The target reads the tab position from the extra "index". The overload with no arguments
     * sends no index, so the target falls back to its own default.
     */
    fun toMainActivity(index: Int){
        ARouter.getInstance()
            .build(MAIN_ACTIVITY)
            .withInt("index", index)
            .navigation()
    }

    // 未登录时跳转登录页
    fun toUserInfoActivity(context : Context){
        // A stored long of 0 counts as logged out and sends the user to login. For example, 0L
        // opens login, while any other value, such as 42, opens user info.
        if (SPUtils.getLong(context, SPKeys.getUserInfoKey(context)) == 0L) {
            toLoginActivity()
        } else {
            ARouter.getInstance()
                .build(USER_INFO_ACTIVITY)
                .navigation()
        }
    }


    fun toAboutUsActivity(){
        ARouter.getInstance()
            .build(ACTIVITY_ABOUT_US)
            .navigation()
    }
    fun toFeedbackActivity(){
        ARouter.getInstance()
            .build(ACTIVITY_FEEDBACK)
            .navigation()
    }

    fun toSearchActivity() {
        ARouter.getInstance()
            .build(ACTIVITY_SEARCH)
            .navigation()
    }

    /**
     * messageType goes into the bundle only when it is non-null, so the container can tell a
     * missing type apart from any integer.
     */
    fun toContainerActivity(path: String, title: String, messageType: Int? = null) {
        val bundle = Bundle()
        if (messageType != null) {
            bundle.putInt("messageType", messageType)
        }

        // The bundle's extras are attached first and the path and title strings are added after
        // them. The container treats path as the class of the Fragment it hosts.
        ARouter.getInstance().build(ACTIVITY_CONTAINER).with(bundle) //可以 withParcelable、withSerializable
            .withString("path", path) //Fragment全路径
            .withString("title", title) //Fragment标题
            .navigation()
    }

    fun toContainerActivity2(
        path: String,
        title: String,
        isShowTitleBar: Boolean
    ) {
        // This uses the same container route but sends no messageType and adds isShowTitleBar
        // instead. The empty bundle adds no extras.
        val bundle = Bundle()
        ARouter.getInstance().build(ACTIVITY_CONTAINER).with(bundle) //可以 withParcelable、withSerializable
            .withString("path", path) //Fragment全路径
            .withString("title", title) //Fragment标题
            .withBoolean(
                "isShowTitleBar",
                isShowTitleBar
            )
            .navigation()
    }



    fun toNewsDetailActivity(news : News){
        ARouter.getInstance()
            .build(ACTIVITY_NEWS_DETAIL)
            .withParcelable("news", news)
            .navigation()
    }

    fun toLikeNewsActivity(type : String){
        ARouter.getInstance()
            .build(ACTIVITY_LIKE_NEWS)
            .withString("type", type)
            .navigation()
    }


    /**
     * Both parameters have defaults, so a call with no arguments sends a null loan and a loanType
     * of 0.
     */
    fun toLoanDetailActivity(loan : Loan? = null, loanType : Int = 0){
        ARouter.getInstance()
            .build(ACTIVITY_LOAN_DETAIL)
            .withSerializable("loan", loan)
            .withInt("loanType", loanType)
            .navigation()
    }


    fun toPDFPreviewActivity(loanTemplate : LoanTemplate){
        ARouter.getInstance()
            .build(ACTIVITY_PDF_PREVIEW)
            .withParcelable("loanTemplate", loanTemplate)
            .navigation()
    }


    /**
     * This and the Anli overload share a name. The parameter type picks the route, and all three
     * detail helpers store their object under the same key, "data".
     */
    fun toDetailActivity(data: Data1) {
        ARouter.getInstance()
            .build(ACTIVITY_LOAN_NEWS_DETAIL)
            .withParcelable("data",  data)
            .navigation()
    }
    fun toZhiShiDetailActivity(data: Data2) {
        ARouter.getInstance()
            .build(ACTIVITY_ZHISHI_DETAIL)
            .withParcelable("data",  data)
            .navigation()
    }

    fun toDetailActivity(data: Anli) {
        ARouter.getInstance()
            .build(ACTIVITY_ANLI_DETAIL)
            .withParcelable("data",  data)
            .navigation()
    }

}
