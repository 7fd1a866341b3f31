/*
 * Shows the logged-in user's profile and lets them edit the nickname, signature, gender and
 * avatar, log out, or delete the account. All screens read and write the shared in-memory user
 * held in UserManager.mUser. Each edit writes the new value to that object, saves it with
 * DBDataManager.updateUser and sets the matching view. Nickname and avatar edits also post true on
 * the EDIT_USERINFO LiveDataBus key. Every view lookup uses findViewById, so the layout from
 * getLayoutId must already be set before initData, setListener or any dialog callback runs.
 */
package com.template.user.activity

import android.content.DialogInterface
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.template.common.base.BaseActivity
import com.template.common.manager.DBDataManager
import com.template.common.manager.DatabaseManager
import com.template.common.greendao.LikeDao
import com.template.common.greendao.LoanDao
import com.template.common.greendao.MessageDao
import com.template.common.utils.LiveDataBus
import com.template.common.utils.LiveDataBusKeys
import com.template.common.utils.SPUtils
import com.template.common.utils.image.GlideImageLoader
import com.template.user.R
import com.template.user.manager.UserManager
import com.template.user.utils.ARouterUtil
import com.template.user.utils.SPKeys
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import java.util.ArrayList
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = ARouterUtil.USER_INFO_ACTIVITY)
class UserInfoActivity : BaseActivity(), View.OnClickListener {

    /**
     * Loading tip dialog built once in initView with a loading icon and tip word.
     */
    private var loadingDialog: QMUITipDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_user_info
    }

    override fun initView() {
        loadingDialog = QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在请求")
                .create()
    }

    override fun initData() {
        // With no logged-in user the screen routes to login and stores 0L under the per-context
        // user-info key instead of filling any views.
        if (UserManager.mUser == null) {
            ARouterUtil.toLoginActivity()
            SPUtils.put(this, SPKeys.getUserInfoKey(this), 0L)
        } else {
            UserManager.mUser?.let {
                findViewById<AppCompatTextView>(R.id.tvUsername).text = it.userName
                // TextUtils.isEmpty treats null as empty, so a null or blank signature leaves the
                // layout's own text in tvSign.
                if (!TextUtils.isEmpty(it.signature)) {
                    findViewById<AppCompatTextView>(R.id.tvSign).text = it.signature
                }
                // Only sex codes 1 and 2 set a label; any other value, such as 0, leaves tvGender
                // as the layout shows it.
                if (it.sex == 1) {
                    findViewById<AppCompatTextView>(R.id.tvGender).text = "男"
                }
                if (it.sex == 2) {
                    findViewById<AppCompatTextView>(R.id.tvGender).text = "女"
                }
                val avatar = findViewById<ImageView>(R.id.ivAvatar)
                // A null icon is passed as an empty string, so loadCirclePortrait always receives
                // a non-null argument.
                GlideImageLoader.create(avatar).loadCirclePortrait(it.icon ?: "")
            }

        }

    }

    override fun setListener() {
        // The title bar's left button closes the screen without changing any user data.
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        findViewById<RelativeLayout>(R.id.btnLoginOut).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlUserAvatar).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlUserName).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlSign).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlGender).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivAvatar).setOnClickListener(this)
        // Plain logout keeps the stored user record; the toast is shown before logout and finish.
        findViewById<QMUIRoundButton>(R.id.btnLoginOut1).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AppToastMgr.shortToast(this@UserInfoActivity, "退出登录成功")
                UserManager.logout(this@UserInfoActivity)
                this@UserInfoActivity.finish()
            }

        })
    }

    /**
     * A null view gives a null id, which matches no branch, so nothing happens.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        // Account deletion goes through a confirmation dialog; confirming deletes the stored user
        // with their messages, loans and likes, logs out and then closes this screen.
        if (id == R.id.btnLoginOut) {
            // Account deletion confirmation
            QMUIDialog.MessageDialogBuilder(this)
                    .setTitle("账号注销")
                    .setMessage("1.您注销账号后，我们将停止为您提供产品与服务，并依据本隐私政策，我们将删除您的个人信息。"
                            + "\n" + "2.您点击\"注销\"按钮后，账号注销操作立即生效。")
                    .addAction("取消", QMUIDialogAction.ActionListener { dialog, _ -> dialog.dismiss() })
                    .addAction("注销", QMUIDialogAction.ActionListener { dialog, _ ->
                        dialog.dismiss()
                        // The same id is used for the user row and for the UserId filter on
                        // messages, loans and likes, so all rows tied to this user are removed.
                        val userId = UserManager.mUser!!.id
                        DatabaseManager.greenDaoSession.run {
                            userDao.deleteByKey(userId)
                            // Each query loads the matching rows into a list and deleteInTx
                            // removes that list inside one greenDAO transaction per table.
                            messageDao.deleteInTx(messageDao.queryBuilder().where(MessageDao.Properties.UserId.eq(userId)).list())
                            loanDao.deleteInTx(loanDao.queryBuilder().where(LoanDao.Properties.UserId.eq(userId)).list())
                            likeDao.deleteInTx(likeDao.queryBuilder().where(LikeDao.Properties.UserId.eq(userId)).list())
                        }
                        // Logout and finish run only after the four deletions, inside the confirm
                        // action; the cancel action just dismisses.
                        UserManager.logout(this)
                        finish()
                    })
                    .create().show()
        } else if (id == R.id.rlUserAvatar) {
            // The avatar row and the avatar image itself both open the same picker.
            chooseAvatar()
        } else if (id == R.id.rlUserName) {
            editUserName()
        } else if (id == R.id.rlSign) {
            editSign()
        } else if (id == R.id.rlGender) {
            editSex()
        } else if (id == R.id.ivAvatar) {
            chooseAvatar()
        }
    }

    /**
     * Presents a single-choice dialog with two entries; a checked index is derived from the stored
     * sex.
     */
    private fun editSex() {
        val mItems: Array<String> = arrayOf("男", "女")
        // Stored sex 2 pre-checks index 1 ("女"); any other value, including 1 or 0, pre-checks
        // index 0 ("男").
        var sex = 0
        UserManager.mUser?.let {
            if (it.sex == 2) {
                sex = 1
            }
        }

        val dialog = QMUIDialog.CheckableDialogBuilder(this).setCheckedIndex(sex)
                .addItems(mItems, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        // The chosen index maps to a sex code one higher: index 0 stores 1 and
                        // index 1 stores 2, matching the codes read in initData.
                        if (which == 0) {
                            findViewById<AppCompatTextView>(R.id.tvGender).text = "男"
                            UserManager.mUser?.sex = 1
                            DBDataManager.updateUser(UserManager.mUser!!)
                        }
                        if (which == 1) {
                            findViewById<AppCompatTextView>(R.id.tvGender).text = "女"
                            UserManager.mUser?.sex = 2
                            DBDataManager.updateUser(UserManager.mUser!!)
                        }
                        // The dialog is dismissed after either choice, so one tap both saves and
                        // closes.
                        dialog!!.dismiss()
                    }
                })
                .create()
        dialog.show()
    }

    /**
     * Edits the signature in a text dialog prefilled with the current value.
     */
    private fun editSign() {
        val builder = QMUIDialog.EditTextDialogBuilder(this)
        builder.setTitle("签名")
                .setPlaceholder("在此输入您的签名")
                .setDefaultText(UserManager.mUser?.signature)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", QMUIDialogAction.ActionListener { dialog, _ -> dialog.dismiss() })
                .addAction("确定", object : QMUIDialogAction.ActionListener {
                    override fun onClick(dialog: QMUIDialog?, index: Int) {
                        // The text is read from the builder's EditText when confirm is pressed,
                        // not when the dialog is built.
                        val text = builder.editText.text
                        // Only an empty field is rejected; text of spaces counts as non-empty and
                        // is saved as is. On rejection a toast is shown and the stored signature
                        // is left unchanged.
                        if (text.isNotEmpty()) {
                            UserManager.mUser?.signature = text.toString()
                            DBDataManager.updateUser(UserManager.mUser!!)
                            findViewById<AppCompatTextView>(R.id.tvSign).text = text.toString()
                        } else {
                            Toast.makeText(this@UserInfoActivity, "请填入签名", Toast.LENGTH_SHORT).show()
                        }
                        // The dialog closes whether or not the signature was saved.
                        dialog!!.dismiss()
                    }
                })
                .create().show()
    }

    /**
     * Same flow as editSign but for the nickname, with one extra step on success.
     */
    private fun editUserName() {
        val builder = QMUIDialog.EditTextDialogBuilder(this)
        builder.setTitle("昵称")
                .setPlaceholder("在此输入您的昵称")
                .setDefaultText(UserManager.mUser?.userName)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", QMUIDialogAction.ActionListener { dialog, _ -> dialog.dismiss() })
                .addAction("确定", object : QMUIDialogAction.ActionListener {
                    override fun onClick(dialog: QMUIDialog?, index: Int) {
                        val text = builder.editText.text
                        if (text.isNotEmpty()) {
                            UserManager.mUser?.userName = text.toString()
                            DBDataManager.updateUser(UserManager.mUser!!)
                            // Unlike the signature edit, a nickname change posts true on
                            // EDIT_USERINFO so observers of that key elsewhere can refresh.
                            LiveDataBus.get().with(LiveDataBusKeys.EDIT_USERINFO, Boolean::class.java).postValue(true)
                            findViewById<AppCompatTextView>(R.id.tvUsername).text = text.toString()
                        } else {
                            // An empty nickname is refused with a toast; the user object and
                            // database keep the old name.
                            Toast.makeText(this@UserInfoActivity, "请填入昵称", Toast.LENGTH_SHORT).show()
                        }
                        dialog!!.dismiss()
                    }
                })
                .create().show()
    }

    /**
     * Opens the gallery for images only, in single-selection mode with preview enabled, and loads
     * thumbnails with GlideEngine.
     */
    private fun chooseAvatar() {
        val selector = PictureSelector.create(this)
        selector.openGallery(SelectMimeType.ofImage()).apply {
            this.setSelectionMode(SelectModeConfig.SINGLE)
            this.isPreviewImage(true)
            this.isCameraAroundState(false)
            this.setImageEngine(GlideEngine.createGlideEngine())
            this.forResult(object : OnResultCallbackListener<LocalMedia> {
                // Cancelling the picker does nothing, so icon, database and view stay as they
                // were.
                override fun onCancel() {
                }

                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // Only the first entry is taken, which suits single-selection mode.
                    val avatar = if (result != null) result.get(0) else null
                    // The picked media's availablePath becomes the user's icon, is saved, shown as
                    // a circle in ivAvatar, and then EDIT_USERINFO is posted.
                    UserManager.mUser?.icon = avatar?.availablePath
                    DBDataManager.updateUser(UserManager.mUser!!)
                    val avatarView = findViewById<ImageView>(R.id.ivAvatar)
                    GlideImageLoader.create(avatarView).loadCirclePortrait(avatar?.availablePath!!)
                    LiveDataBus.get().with(LiveDataBusKeys.EDIT_USERINFO, Boolean::class.java).postValue(true)
                }

            })
        }
    }

    /**
     * The screen subscribes to no bus keys; it only posts EDIT_USERINFO from the nickname and
     * avatar edits.
     */
    override fun initLiveDataBus() {
    }
}
