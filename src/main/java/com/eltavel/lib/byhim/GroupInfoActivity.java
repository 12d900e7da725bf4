/*
 * Shows a group chat's settings screen: the member grid, group name and icon, pin and mute
 * switches, and a leave-or-disband action. start wires the views and fires three loads keyed by
 * the group id from RongUtil: members through GroupMembersPresent, name and logo through
 * ReqIconNickModel, and pin and mute state from the Rong client. Results return through the view
 * callbacks and through EventBus subscribers for picked images, removed members, renamed groups
 * and refresh signals. mIconUrl and isGroupOwner are shared state. The first feeds every refresh
 * of the group's cached portrait, and the second, set by the member load, decides whether
 * quitGroup disbands or leaves.
 */
package com.eltavel.lib.byhim;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eltavel.lib.byhim.adapter.GroupMembersAdapter;
import com.eltavel.lib.byhim.bean.ImGroupInfoEntity;
import com.eltavel.lib.byhim.bean.UnGroupBody;
import com.eltavel.lib.byhim.module.impl.ReqIconNickModel;
import com.eltavel.lib.byhim.present.impl.GroupMembersPresent;
import com.eltavel.lib.byhim.present.impl.ModifyGroupNameIconPresent;
import com.eltavel.lib.byhim.utils.RongUtil;
import com.eltavel.lib.byhim.view.GroupMembersView;
import com.eltavel.lib.byhim.view.ModifyGroupNameOkView;
import com.soldenia.common.Pretty;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.kt.BaseActivity;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.entity.ExpertInfoEntity;
import com.soldenia.common.byh.entity.response.GroupMembersEntity;
import com.soldenia.common.byh.entity.response.MembersPageBean;
import com.soldenia.common.byh.entity.response.UpImgEntity;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.common.byh.present.impl.UpFilePresent;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.byh.view.IUpFileView;
import com.soldenia.common.byh.widget.UpPicBottomDialog;
import com.soldenia.common.util.FileUtils;
import com.soldenia.common.widget.NoScrollGridView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * @ClassName GroupInfoActivity
 * @Description 群组信息
 **/
@Route(path = "/immsg/GroupInfoActivity")
public class GroupInfoActivity extends BaseActivity implements IToolView, GroupMembersView, IUpFileView, ModifyGroupNameOkView {


    private static final String TAG = "GroupInfoActivity" ;

    private NoScrollGridView mNoScrollGridView;
    private GroupMembersPresent mGroupMembersPresent;
    private TextView mCheckMoreMembersView;
    private Switch mGroupTopSwitch;
    private Switch mGroupNoDisturbSwitch;
    /**
     * Captured once in start; the switch listeners and quitGroup use this copy, while several
     * later handlers re-read the target id from RongUtil.
     */
    private String mGroupId;
    private UpFilePresent mUpFilePresent;
    private ModifyGroupNameIconPresent mModifyNameIconPresent;
    private TextView mGroupNameTextView;
    private ImageView mGroupIconImageView;
    private GroupMembersAdapter mBaseGroupMembersAdapter;
    /**
     * Last known group logo URL, written by reqGroupIconName and showUpFileInfo and read by both
     * group-cache refresh handlers; empty or null means no portrait is known.
     */
    private String mIconUrl;

    @Override
    public void start() {
        mUpFilePresent = new UpFilePresent(this);
        mModifyNameIconPresent =  new ModifyGroupNameIconPresent(this) ;
        vToolTitleTextView.setText("群组信息");
        // Must run before initGroupSwitchListener and the member query below, which both take this
        // id.
        mGroupId = RongUtil.getInstance().getChatExtraBean().getTargetId();
        mGroupTopSwitch = findViewById(R.id.switch_group_top) ;
        mGroupNoDisturbSwitch = findViewById(R.id.switch_group_disturb) ;
        mNoScrollGridView = findViewById(R.id.vGridView) ;
        mCheckMoreMembersView = findViewById(R.id.check_more_members)  ;
        findViewById(R.id.del_group_members).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The negative button, labelled im_ok, is the one that runs quitGroup; the
                // positive button, labelled cancel, only closes the dialog.
                new AlertDialog.Builder(GroupInfoActivity.this)
                        .setTitle(R.string.byhim_delemembers_title)
                        .setMessage(R.string.byhim_delmembers_message)
                        .setNegativeButton(R.string.im_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                               quitGroup( mGroupId) ;
                            }
                        }).setPositiveButton(R.string.byhim_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
            }
        });
        mBaseGroupMembersAdapter = new GroupMembersAdapter(getBaseContext()) ;
        mBaseGroupMembersAdapter.setOnClickMemberItemListener(new GroupMembersAdapter.ClickMemberItemListener() {
            @Override
            public void clickItem(int position, GroupMembersEntity groupMembersEntity) {
                String doctorId = groupMembersEntity.getDoctorId();
                // Entries with no doctor id are ignored, so tapping them opens nothing.
                if( TextUtils.isEmpty(doctorId) ){
                    return ;
                }
                // The id must be a decimal integer string; Integer.parseInt throws
                // NumberFormatException on anything else, such as "12a".
                int docId = Integer.parseInt(doctorId) ;
                 // Passes the parsed id as an int extra under IM_DOCTOR_ID, along with the fixed
                 // MSG_JUMP_TYPE value that the target screen reads.
                 startActivity( new Intent(getBaseContext() , FrameContractsActivity.class)
                         .putExtra("MSG_JUMP_TYPE" ,  5394)
                         .putExtra( "IM_DOCTOR_ID" ,  docId ) ) ;
            }
        });
        mNoScrollGridView.setAdapter( mBaseGroupMembersAdapter);
        mGroupMembersPresent =  new GroupMembersPresent(GroupInfoActivity.this) ;
        // The login id is an int; appending "" turns it into the string the query takes, e.g. 57
        // becomes "57".
        String doctorId = VertifyDataUtil.getInstance(getBaseContext()).getLoginUserId()+"" ;
        // Same request as deleteMembersOk and subscribeImFlush; its result arrives in
        // bindGroupMembers, which also sets isGroupOwner.
        mGroupMembersPresent.reqQueryGroupMembers( mGroupId ,   doctorId , 1 ,30 ,""  ) ;
        // Has to follow the findViewById calls for both switches, because it attaches listeners to
        // them and would hit null fields otherwise.
        initGroupSwitchListener(mGroupId) ;
        mGroupNameTextView = findViewById(R.id.modify_group_name) ;
        mGroupNameTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(  new Intent(getBaseContext() , ModifyGroupNameActivity.class) );
            }
        });
        mGroupIconImageView = findViewById(R.id.group_header);
        mGroupIconImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picture picker tagged with the icon view's id; the chosen image comes
                // back later as an UploadImg event handled by dealWithPicPathEvent.
                new UpPicBottomDialog(GroupInfoActivity.this , R.id.group_header ).show();
            }
        });
        reqGroupIconName( mGroupId) ;
    }

    /**
     * 初始化群聊消息配置
     * @param groupId
     */
    private void initGroupSwitchListener( final  String  groupId) {
        // Asynchronous read of the local conversation; the switches keep their layout defaults
        // until it answers, and stay that way on error or a null conversation.
        RongIMClient.getInstance().getConversation(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                if( conversation == null  ){
                    return ;
                }
                // If the listeners below are already attached when this callback runs, each
                // setChecked that changes a switch also fires its listener and re-sends the state
                // just read.
                boolean  isTop = conversation.isTop()  ;
                Conversation.ConversationNotificationStatus  conversationNotificationStatus  =   conversation.getNotificationStatus() ;
                // A status value of 0 is shown as muted; any other value is shown as receiving
                // messages.
                if(  conversationNotificationStatus.getValue() == 0 ){
                    //免打扰
                    mGroupNoDisturbSwitch.setChecked( true );
                }else{
                    //正常接受消息
                    mGroupNoDisturbSwitch.setChecked( false );
                }
                //群聊置顶
                mGroupTopSwitch.setChecked( isTop );
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });

        // Checked maps to DO_NOT_DISTURB and unchecked to NOTIFY; the result is only logged, so a
        // failed call leaves the switch where the user put it.
        mGroupNoDisturbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //isChecked 为 true，屏蔽消息
                if( isChecked){
                    RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, groupId,
                            Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                                public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                                    Log.i(TAG, "屏蔽群消息==onSuccess===");
                                }
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                    Log.i(TAG, "屏蔽群消息==onError===" + errorCode );
                                }
                            });
                }else{
                    RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP,groupId,
                            Conversation.ConversationNotificationStatus.NOTIFY, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                                public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                                    Log.i(TAG, "屏蔽群消息==onSuccess===");
                                }
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                    Log.i(TAG, "屏蔽群消息==onError===" + errorCode );
                                }
                            });
                }

            }
        });

        mGroupTopSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sends the new checked state directly as the pin flag; as with mute, failures are
                // only logged.
                RongIM.getInstance().setConversationToTop(Conversation.ConversationType.GROUP,  groupId , isChecked, new RongIMClient.ResultCallback<Boolean>() {
                    public void onSuccess(Boolean aBoolean) {
                        Log.i(TAG, "群聊置顶==onSuccess===");
                    }
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Log.i(TAG, "群聊置顶==onError===" + errorCode );
                    }
                });
            }
        });
    }

    private void reqGroupIconName(String groupId ) {
        // Loads the group's name and logo from the app server; the observer ignores subscription
        // and completion and reports only data and errors.
        new ReqIconNickModel().reqGroupIconNickname( groupId ).subscribe(new Observer<ResponseBody<ImGroupInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @SuppressLint("ResourceType")
            @Override
            public void onNext(ResponseBody<ImGroupInfoEntity> imGroupInfoEntityResponseBody) {
                // A response without a result changes nothing, leaving mIconUrl and the name view
                // as they were.
                ImGroupInfoEntity  imGroupInfoEntity = imGroupInfoEntityResponseBody.getResult() ;
                if( imGroupInfoEntity != null ){
                    String iconUrl  =  imGroupInfoEntity.getLogoUrl() ;
                    // Stored so that a later rename in modifyGroupNameOkEvent can keep this logo
                    // in the Rong group cache.
                    mIconUrl = iconUrl ;
                    String groupName = imGroupInfoEntity.getGroupName() ;
                    Pretty.create().loadImage( iconUrl )
                            .placeholder( R.mipmap.logo_patient )
                            .into(mGroupIconImageView);
                    mGroupNameTextView.setText( groupName );
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are shown raw as the throwable's string in a toast.
                showShortToast( e.toString() );
            }

            @Override
            public void onComplete() {

            }
        });
    }
    @Subscribe(threadMode = ThreadMode.MAIN )
    public void dealWithPicPathEvent(   ByhCommEvent.UploadImg  uploadImgEvent ){
        // Only the first picked path is used; an empty list throws IndexOutOfBoundsException here,
        // before the context check.
        String  path =  uploadImgEvent.getPhotoInfoList().get(0) ;
        if( getBaseContext() == null ){
            return ;
        }
        // Luban compresses the image before upload, and ignoreBy(20) leaves files under 20 KB
        // uncompressed.
        Luban.with( getBaseContext())
                .load(  path ).ignoreBy(20).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                Log.i(TAG, "==onStart====");
            }

            @Override
            public void onSuccess(File file) {
                String  filePath = file.getAbsolutePath()  ;
                String  fileSize = FileUtils.getAutoFileOrFilesSize( filePath ) ;
                Log.i(TAG, "==onSuccess====" + "fileSize==" + fileSize );
                // The upload result comes back in showUpFileInfo, which then asks the server to
                // switch the group icon.
                mUpFilePresent.upImgFile( filePath );
            }

            @Override
            public void onError(Throwable e) {
                // A compression failure is only logged; nothing is uploaded and the icon stays
                // unchanged.
                Log.i(TAG, "==onError==" + e.toString() );
            }
        }).launch();
    }

    @Subscribe(threadMode = ThreadMode.MAIN )
    public void  deleteMembersOk( ByhCommEvent.DelMembersOk  delMembersOk ){
        // Re-reads the group id from RongUtil rather than using mGroupId, then repeats the member
        // query from start so the grid reflects the removal.
        String  groupId = RongUtil.getInstance().getChatExtraBean().getTargetId() ;
        String doctorId = VertifyDataUtil.getInstance(getBaseContext()).getLoginUserId()+"" ;
        mGroupMembersPresent.reqQueryGroupMembers( groupId ,   doctorId , 1 ,30 ,""  ) ;
    }

    /**
     * 解散 ， 退群
     * @param  groupId
     */
    private void quitGroup(  String  groupId ) {
        // The request body names the group and a one-element list holding the current user's Rong
        // id and login id.
        UnGroupBody  unGroupBody =  new UnGroupBody() ;
        unGroupBody.setGroupId( groupId );
        UnGroupBody.RongCloudUserIdVoListBean  rongCloudUserIdVoListBean = new UnGroupBody.RongCloudUserIdVoListBean() ;
        int  doctorId  = VertifyDataUtil.getInstance(getBaseContext()).getLoginUserId() ;
        String  rongId = VertifyDataUtil.getInstance(getBaseContext()).getRongCloundId() ;
        rongCloudUserIdVoListBean.setRongCloudId( rongId );
        rongCloudUserIdVoListBean.setUserId(doctorId+"");
        List<UnGroupBody.RongCloudUserIdVoListBean>  rongCloudUserIdVoListBeanList = new ArrayList<>() ;
        rongCloudUserIdVoListBeanList.add( rongCloudUserIdVoListBean ) ;
        unGroupBody.setRongCloudUserIdVoList( rongCloudUserIdVoListBeanList );
        // isGroupOwner is false until bindGroupMembers has run, so a tap before the members load
        // takes the leave path; the owner path disbands the group.
        if( isGroupOwner ){
           mGroupMembersPresent.reqUnGroupMembers( unGroupBody  );
        }else{
           mGroupMembersPresent.reqQuitGroup( unGroupBody  );
        }
    }

    @Override
    public int getContentLayoutId() {
        return  R.layout.byhim_groupinfo_activity ;
    }

    @NotNull
    @Override
    public View getVToolView() {
        // The toolbar is looked up under rootView, which the base class supplies.
        return rootView.findViewById( R.id.vToolBar ) ;
    }

    @Override
    public void finishCurrentView() {
        finish();
    }
    /**
     * Holds the full member page from the latest load; only this class reads or writes it.
     */
    private List<GroupMembersEntity>  mGroupMemBersList ;

    @Override
    public void bindGroupMembers(MembersPageBean membersPageBean) {
        // Fills the grid with at most 24 members plus the appended entries, records the user's
        // role, and shows the more-members link only when the page holds over 24.
        Log.i( "ImFlush" ,  "bindGroupMembers"  ) ;

        List<GroupMembersEntity> groupMembersEntityList = membersPageBean.getPageData() ;
        // A null page leaves the grid and the previous list untouched.
        if( groupMembersEntityList  == null ){
            return ;
        }
        if( mGroupMemBersList != null ){
            // Empties the previous page's list object before the reference moves to the new one.
            mGroupMemBersList.clear();
        }
        mGroupMemBersList =   groupMembersEntityList ;
        mCheckMoreMembersView.setVisibility(  View.VISIBLE );
        //1 为群主
        isGroupOwner = membersPageBean.getRole()== 1 ;
        // 显示24个
        List<GroupMembersEntity> grouAddList = subListByNum( groupMembersEntityList , 24 ) ;
        // Appends one entry built with 13090, then one with 13091 for the owner only; e.g. 30
        // members give 24 shown plus 1 or 2 extra, 10 members give 11 or 12.
        if( grouAddList != null ){
            grouAddList.add( new GroupMembersEntity( 13090 ) ) ;
            if( isGroupOwner ){
                grouAddList.add( new GroupMembersEntity( 13091 ) ) ;
            }
        }

         // The adapter's items are fully replaced each load, so repeated refreshes don't pile up
         // entries.
         mBaseGroupMembersAdapter.clear();
         mBaseGroupMembersAdapter.addCollection( grouAddList );
         mBaseGroupMembersAdapter.notifyDataSetChanged();
         // Counts the full page, not the trimmed list, so exactly 24 members hides the link and 25
         // shows it.
         if(   groupMembersEntityList.size() > 24 ){
             mCheckMoreMembersView.setVisibility(  View.VISIBLE );
             mCheckMoreMembersView.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     startActivity( new Intent( getBaseContext() , GroupMembersActivity.class ) )  ;
                 }
             });
         }else {
             mCheckMoreMembersView.setVisibility(  View.GONE );
         }
    }

    @Override
    public void unGroupMembersOk() {
        showShortToast( "解散成功" );
        // Both success paths show a toast and route to the home screen through ARouter.
        ARouter.getInstance().build( "/home/MainActivity" ).navigation();
    }

    @Override
    public void quitGroupOk() {
        showShortToast( "退群成功" );
        ARouter.getInstance().build( "/home/MainActivity" ).navigation();
    }

    /**
     * Copies into a new list so that the entries appended in bindGroupMembers never reach the
     * source page; e.g. 30 members return a 24-element subList view backed by the copy, while 10
     * return the whole 10-element copy.
     */
    private  List<GroupMembersEntity>  subListByNum(   List<GroupMembersEntity>  groupMembers ,  int   maxNum){
        List<GroupMembersEntity>  groupMembersEntityList =  new ArrayList<>() ;
        //复制一份
        for( GroupMembersEntity  groupMembersEntity :  groupMembers ){
            groupMembersEntityList.add( groupMembersEntity ) ;
        }

        if(  groupMembersEntityList.size() > maxNum ){
            return groupMembersEntityList.subList(  0 , maxNum ) ;
        }
        return groupMembersEntityList ;
    }

    /**
     * 是不是 群主
     */
    private  boolean  isGroupOwner = false ;

    @Override
    public void showUpFileInfo(ResponseBody<UpImgEntity> upImgEntityResponseBody) {
        // The result's URL feeds both mIconUrl and the modify request below.
        UpImgEntity  upImgEntity = upImgEntityResponseBody.getResult() ;
        // mIconUrl is overwritten even with an empty URL; the icon handler then returns early and
        // a later rename caches the group with no portrait.
        mIconUrl =  upImgEntity.getUrl() ;
        if( !TextUtils.isEmpty( upImgEntity.getUrl()  )){
            String  groupId = RongUtil.getInstance().getChatExtraBean().getTargetId() ;
            // An empty name is sent with the new URL, so only the icon is changed; success arrives
            // in modifyGroupNameOk.
            mModifyNameIconPresent.modifyGroupNameIcon( groupId , "" , upImgEntity.getUrl() ) ;
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public void modifyGroupNameOk() {
        showShortToast( "修改成功" );
        // Without a URL there is nothing to cache or load, so only the success toast is shown.
        if(  TextUtils.isEmpty( mIconUrl )){
            return ;
        }
        String  groupId  =  RongUtil.getInstance().getChatExtraBean().getTargetId() ;
        if(  TextUtils.isEmpty( groupId )){
            return ;
        }
        // Group（groupId, groupName, portraitUri)
        String   groupName =  mGroupNameTextView.getText().toString().trim() ;
        Group group = new Group( groupId , groupName , Uri.parse( mIconUrl) );
        RongIM.getInstance().refreshGroupInfoCache( group );
        Pretty.create().loadImage(  mIconUrl )
                .placeholder( R.mipmap.logo_patient )
                .into(mGroupIconImageView);
        ExpertInfoEntity.UserInfoVOBean  userInfoVOBean =  VertifyDataUtil.getInstance(getBaseContext()).getUserInfo() ;
        if( userInfoVOBean != null ){
            String  localName = userInfoVOBean.getName() ;
            // The notice goes to mGroupId, the id captured in start, with the user's name followed
            // by the fixed icon-changed text; it is skipped when no user info is stored.
            RongUtil.getInstance().sendGroupNotifyMsg(  mGroupId , (  localName +  "修改了群头像" ) );
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN )
    public void  modifyGroupNameOkEvent( ByhCommEvent.ModifyGroupNameOk  modifyGroupNameOk ){
        // If the icon URL was never loaded or uploaded, the group is cached with no portrait.
        Uri  portraitUri  =  TextUtils.isEmpty( mIconUrl ) ? null : Uri.parse( mIconUrl ) ;
        String  groupId  =  RongUtil.getInstance().getChatExtraBean().getTargetId() ;
        // Without a target id the cache, title and notice are all left unchanged.
        if(  TextUtils.isEmpty( groupId )){
            return ;
        }
        // Group（groupId, groupName, portraitUri)
        String   groupName =   modifyGroupNameOk.getGroupName() ;
        Group group = new Group( groupId , groupName , portraitUri );
        RongIM.getInstance().refreshGroupInfoCache( group );
        mGroupNameTextView.setText( groupName );
        ExpertInfoEntity.UserInfoVOBean  userInfoVOBean =  VertifyDataUtil.getInstance(getBaseContext()).getUserInfo() ;
        if( userInfoVOBean != null ){
            String  localName = userInfoVOBean.getName() ;
            RongUtil.getInstance().sendGroupNotifyMsg(  mGroupId , (  localName + "修改了群名称" ) );
        }
        // Posts UpdateGroupName with the group id and the IM_CHATIN marker for other subscribers
        // to update their shown name.
        EventBus.getDefault().post( new ByhCommEvent.UpdateGroupName (  groupId  , ByhCommEvent.UpdateGroupName.IM_CHATIN )) ;
    }

    /**
     * Presenter errors are shown as a short toast with the given message.
     */
    @Override
    public void onError(String msg) {
        showShortToast( msg );
    }
    @Subscribe
    public void subscribeImFlush( Event.ImFlushEvent event ){
        String doctorId = VertifyDataUtil.getInstance(getBaseContext()).getLoginUserId()+"" ;
        Log.i( "ImFlush" ,  "Group info activity "  ) ;
        if( mGroupMembersPresent != null ){
            // Repeats the member query from start, so the result again arrives in
            // bindGroupMembers.
            mGroupMembersPresent.reqQueryGroupMembers( mGroupId ,   doctorId , 1 ,30, "" );
            Log.i( "ImFlush" ,  "刷新群成员"  ) ;
        }

    }
}
