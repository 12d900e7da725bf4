// Stand-in for the app's video-meeting module (IMeetingService): every meeting call connects.
package com.soldenia.stub.host;

import android.content.Context;

import com.soldenia.common.byh.service.IMeetingService;

import io.reactivex.Observable;

public class MeetingService implements IMeetingService {

    @Override
    public Observable<State> startMeeting(String phone, String name, String avatarUrl) {
        return Observable.just(State.Connecting, State.Success);
    }

    @Override
    public Observable<State> joinMeeting(String phone, String meetingNumber) {
        return Observable.just(State.Connecting, State.Success);
    }

    @Override
    public Observable<State> invitationJoinMeeting(String myPhone, String peerPhone) {
        return Observable.just(State.Connecting, State.Success);
    }

    @Override
    public void init(Context context) {
    }
}
