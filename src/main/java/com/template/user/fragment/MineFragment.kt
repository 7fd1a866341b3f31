/*
 * Drives the profile tab: the signed-in user's avatar and name or a sign-in prompt, the version
 * name, and the image cache size, with taps routed to other screens through ARouterUtil.
 * updateUser refreshes the user display when data loads and whenever the bus reports login, logout
 * or a profile edit. One shared loading dialog serves two flows. The version check is simulated
 * with timed delays. For cache clearing, the loading dialog is closed by the clear-cache success
 * message on the bus, not by the click handler. All view lookups go through requireView, which
 * throws if the fragment has no view at that moment.
 */
package com.template.user.fragment

import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.template.common.base.BaseFragment
import com.template.common.utils.FileUtil
import com.template.common.utils.LiveDataBus
import com.template.common.utils.LiveDataBusKeys
import com.template.common.utils.ZendeskUtils
import com.template.common.utils.image.GlideImageLoader
import com.template.user.R
import com.template.user.manager.UserManager
import com.template.user.utils.ARouterUtil

class MineFragment : BaseFragment() {

    /**
     * Created in initView and shared by the version check and cache-clearing flows. It is null
     * until initView runs, which the safe calls tolerate.
     */
    var loadingDialog: QMUITipDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    override fun initView(view: View) {
        loadingDialog = QMUITipDialog.Builder(context)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord("正在加载")
            .create()

        // The version name comes from the interactor returned by ARouterUtil.newInteract.
        requireView().findViewById<TextView>(R.id.tvVersionName).text = ARouterUtil.newInteract().getVersionName()
    }

    override fun loadData() {
        super.loadData()

        //更新用户信息
        updateUser()

        //获取缓存大小
        setCacheSize()
    }

    /**
     * Each observer is bound to this fragment's lifecycle, so messages arrive only while it is
     * active and the observer is removed on destroy. The Boolean payload is ignored; any message
     * triggers the refresh.
     */
    override fun initLiveDataBus() {
        //监听登录成功消息
        LiveDataBus.get().with(LiveDataBusKeys.LOGIN_SUCCESS, Boolean::class.java)
            .observe(this, Observer {
                updateUser()
            })

        //监听登出成功消息
        LiveDataBus.get().with(LiveDataBusKeys.LOGIN_OUT_SUCCESS, Boolean::class.java)
            .observe(this, Observer {
                updateUser()
            })

        //监听用户信息修改消息
        LiveDataBus.get().with(LiveDataBusKeys.EDIT_USERINFO, Boolean::class.java)
            .observe(this, Observer {
                updateUser()
            })

        //监听缓存清空成功消息
        LiveDataBus.get().with(LiveDataBusKeys.KEY_CLEAR_CACHE_SUCCESS, Boolean::class.java)
            .observe(this, Observer {
                // Closes the loading dialog opened by the cache click, recomputes the size, then
                // shows a success tip that is dismissed after 800 ms.
                loadingDialog?.dismiss()
                setCacheSize()
                val progressDialog = QMUITipDialog.Builder(context)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                    .setTipWord("清理成功")
                    .create()
                progressDialog.show()
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        progressDialog.dismiss()
                    }
                }, 800)
            })
    }

    /**
     * 更新用户信息
     */
    private fun updateUser() {
        // Logged out: default avatar and the sign-in text. Logged in: a circular avatar from the
        // user's icon (an empty string is passed when the icon is null) plus the user name.
        if (UserManager.mUser == null) {
            requireView().findViewById<ImageView>(R.id.ivAvatar).setImageResource(R.drawable.ic_avatar_default)

            requireView().findViewById<TextView>(R.id.tvName).text = "登录/注册"

        } else {
            GlideImageLoader.create(requireView().findViewById(R.id.ivAvatar))
                .loadCirclePortrait(UserManager.mUser!!.icon ?: "")

            requireView().findViewById<TextView>(R.id.tvName).text = UserManager.mUser!!.userName
        }
    }

    override fun setListener() {
        //版本更新
        requireView().findViewById<TextView>(R.id.tvVersionUpdate).setOnClickListener {
            // No real version lookup happens. Loading shows for 1500 ms, then an up-to-date tip
            // shows for 800 ms, about 2.3 s in total.
            loadingDialog?.show()

            Handler().postDelayed(object : Runnable {
                override fun run() {
                    loadingDialog?.dismiss()

                    //无法获取版本，模拟获取版本操作
                    val progressDialog = QMUITipDialog.Builder(context)
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                        .setTipWord("已是最新版本")
                        .create()
                    progressDialog.show()

                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            progressDialog.dismiss()
                        }
                    }, 800)
                }
            }, 1500)
        }

        //关于我们
        requireView().findViewById<TextView>(R.id.tvAboutUs).setOnClickListener {
            ARouterUtil.toAboutUsActivity()
        }

        //意见反馈
        requireView().findViewById<TextView>(R.id.tvFeedback).setOnClickListener {
            ARouterUtil.toFeedbackActivity()
        }

        //点击昵称
        requireView().findViewById<TextView>(R.id.tvName).setOnClickListener {
            // The name only leads to login when no user is signed in; for a signed-in user the tap
            // is ignored.
            if (UserManager.mUser != null) {
                //已登录
                return@setOnClickListener
            }

            ARouterUtil.toLoginActivity()
        }

        //点击头像
        requireView().findViewById<ImageView>(R.id.ivAvatar).setOnClickListener {
            // Same rule as the name: the avatar opens login only while logged out.
            if (UserManager.mUser != null) {
                //已登录
                return@setOnClickListener
            }

            ARouterUtil.toLoginActivity()
        }

        //设置用户信息
        requireView().findViewById<TextView>(R.id.tvUserInfo).setOnClickListener {
            // Logged-out users are sent to login instead of the profile editor.
            if (UserManager.mUser == null) {
                ARouterUtil.toLoginActivity()
                return@setOnClickListener
            }

            ARouterUtil.toUserInfoActivity(requireContext())
        }

        //清理缓存
        requireView().findViewById<FrameLayout>(R.id.flCache).setOnClickListener {
            loadingDialog?.show()
            // The loading dialog stays up until the KEY_CLEAR_CACHE_SUCCESS observer dismisses it;
            // nothing here closes it.
            FileUtil.clearImageAllCache(requireContext())
        }

        //在线客服
        requireView().findViewById<TextView>(R.id.tvOnlineService).setOnClickListener {
            ZendeskUtils.toChat(requireContext())
        }
    }

    /**
     * 设置缓存值
     */
    private fun setCacheSize() {
        // The value returned by FileUtil.getCacheSize is set as the label text directly, with no
        // formatting here.
        val cacheSize = FileUtil.getCacheSize(requireContext())
        requireView().findViewById<TextView>(R.id.tvCache).text = cacheSize
    }
}
