package com.soldenia.common.byh.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import io.reactivex.Observable;

/**
 * Video meetings; each call reports its progress.
 */
public interface IMeetingService extends IProvider {
    Observable<State> startMeeting(String phone, String name, String avatarUrl);

    Observable<State> joinMeeting(String phone, String meetingNumber);

    Observable<State> invitationJoinMeeting(String myPhone, String peerPhone);

    enum State {
        Connecting, Success
    }
}
