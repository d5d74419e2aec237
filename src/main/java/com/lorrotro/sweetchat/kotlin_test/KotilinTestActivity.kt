/*
 * A test screen that loads users from a relation endpoint into a RecyclerView, plays an SVGA
 * animation from assets on request, and shows a toast when an EventBus event arrives. initView
 * registers with EventBus, creates the SVGA parser and sends the request tagged with
 * URL_GET_USER_ELATION_BLACK_REQUEST. The callback object built in initNetCallback parses the
 * reply by that tag, and its success handler swaps the adapter's data. EventBus registration lasts
 * until onDestroy.
 */
package com.lorrotro.sweetchat.kotlin_test

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.lorrotro.sweetchat.R
import com.lorrotro.sweetchat.base.BaseActivity
import com.lorrotro.sweetchat.constant.InterfaceAddress
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback
import com.lorrotro.sweetchat.model.user.UserModel
import com.lorrotro.sweetchat.parse.parse.ApiListResponse
import com.lorrotro.sweetchat.ui.activity.chatroom.HScanMp3Activity
import com.lorrotro.sweetchat.utils.EventUtil
import com.lorrotro.sweetchat.utils.LogUtil
import com.lorrotro.sweetchat.utils.SpaceItemDecoration
import com.lorrotro.sweetchat.widget.CustomAnimationDrawableNew
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class KotilinTestActivity: BaseActivity() {
    var  list:ArrayList<UserModel> = ArrayList<UserModel>()
    lateinit var  testKotlinAdapter: TestKotlinAdapter
    /**
     * Request tag shared by the sending call and both callbacks. Only this tag is parsed into a
     * typed response. Any other tag yields an empty string, which the success handler ignores.
     */
    private val URL_GET_USER_ELATION_BLACK_REQUEST = 100003
    internal var num = 0
    lateinit var  animationDrawable : CustomAnimationDrawableNew
    override fun initParam() {

    }

    override fun initView() {
        setContentView(R.layout.activity_test)
        mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black_blue).statusBarDarkFont(false, 0.2f).init()
        EventUtil.register(this)
        // Must run before the start button is clicked, since svgaParser is lateinit and reading it
        // earlier throws.
        svgaParser = SVGAParser(mContext)
        // Posts the request for the current user's wowo_id. The result arrives later through
        // mCallback.
        GetUserElation_Attent_Fan(mUser.wowo_id) //获取用户信息
        initDrawble()
    }
    lateinit var  svgaParser: SVGAParser
    override fun initValue() {

    }

    override fun initListener() {
        findViewById<Button>(R.id.btn_music)!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                    mContext.launchActivity(HScanMp3Activity::class.java)
            }

        })

        findViewById<Button>(R.id.btn_start)!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The asset is decoded again on every click. Only onComplete touches the view: it
                // sets a new drawable, starts playback, then attaches the callback. onError does
                // nothing, so a failed decode leaves the view unchanged.
                svgaParser.decodeFromAssets("posche.svga", object : SVGAParser.ParseCompletion{
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        findViewById<SVGAImageView>(R.id.svga_test)!!.setImageDrawable(SVGADrawable(videoItem))
                        findViewById<SVGAImageView>(R.id.svga_test)!!.startAnimation()

                        findViewById<SVGAImageView>(R.id.svga_test)!!.setCallback(object : SVGACallback{
                            // Fires when playback ends and shows a toast plus a log line. Pause,
                            // repeat and per-frame steps are ignored.
                            override fun onFinished() {
                                showToast("播放完毕")
                                LogUtil.e("aaa","播放完毕")
                            }

                            override fun onPause() {

                            }

                            override fun onRepeat() {

                            }

                            override fun onStep(frame: Int, percentage: Double) {

                            }
                        })
                    }

                    override fun onError() {
                    }

                })
            }

        })
        findViewById<Button>(R.id.btn_end)!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Passing true asks the view to clear its current frame as well as stop.
                findViewById<SVGAImageView>(R.id.svga_test)!!.stopAnimation(true)

            }

        })

    }

    override fun initAdapter() {
        testKotlinAdapter  = TestKotlinAdapter(mContext,list)
        findViewById<RecyclerView>(R.id.rv_list)!!.layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.rv_list)!!.addItemDecoration(SpaceItemDecoration(0,0,0,10))
        findViewById<RecyclerView>(R.id.rv_list)!!.adapter =  testKotlinAdapter
    }

    override fun initNetCallback() {
        mCallback =  object :NetAndParseCallback{
            override fun onParseCallback(requestCode: Int, result: String?): Any {
                when (requestCode) {
                    URL_GET_USER_ELATION_BLACK_REQUEST->{ //获取黑名单信息
                        // The anonymous TypeReference subclass keeps the generic argument, so
                        // fastjson builds UserModel elements instead of untyped maps.
                        return JSON.parseObject(result, object: TypeReference<ApiListResponse<UserModel>>() {})
                    }else->{
                    return ""
                }
                }
            }

            override fun onSuccessCallback(requestCode: Int, obj: Any?) {
                when (requestCode) {
                    URL_GET_USER_ELATION_BLACK_REQUEST->{ //获取黑名单信息
                        // Receives whatever onParseCallback returned for the same request code, so
                        // this cast relies on both branches matching.
                        var  mApiUserResponse = obj as ApiListResponse<UserModel>
                        if(mApiUserResponse !=  null&& mApiUserResponse.isSuccessed()){
                            if(mApiUserResponse.result != null){
                                // Replaces the field with the response list and hands it to the
                                // adapter. This needs initAdapter to have run first, because
                                // testKotlinAdapter is lateinit.
                                list = mApiUserResponse.result as ArrayList<UserModel>
                                testKotlinAdapter.setNewData(list)
                            }
                        }

                    }else->{

                }
                }
            }

            override fun onFailureCallback(requestCode: Int, responseCode: Int, e: Exception?) {

                // Shown for every failed request, whatever its request code or response code.
                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_0845111d588db9e5cb6dfe78328bb33a))

            }

        }
    }
    private fun GetUserElation_Attent_Fan(wowoid: String) {
        // Starts from the shared base parameters, then adds the user id and a fixed status of "0".
        var params = getBaseParams() as HashMap<String, String>
        params.put("wowo_id", wowoid)
        params.put("status", "0")
        startHttp("POST", InterfaceAddress.URL_GET_USER_ELATION, params,  URL_GET_USER_ELATION_BLACK_REQUEST)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the register call in initView, so the destroyed activity no longer receives
        // events.
        EventUtil.unregister(this)
    }

    /**
     * MAIN delivers the event on the UI thread, where showing a toast is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun TestKotlinEvent(event: TestKotlinEvent) {
        showToast("接收到EventBus事件")

    }
    fun initDrawble() {
    }

}
