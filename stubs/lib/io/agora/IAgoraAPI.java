// Stand-in for the Agora signalling SDK's IAgoraAPI (io.agora, no registry serves it): the
// callback interface through which the signalling service reports to this client.
package io.agora;

public interface IAgoraAPI {

    interface ICallBack {
        void onLoginSuccess(int uid, int fd);

        void onLoginFailed(int ecode);

        void onLogout(int ecode);

        void onChannelJoined(String channel);

        void onChannelJoinFailed(String channel, int ecode);

        void onChannelLeaved(String channel, int ecode);

        void onChannelUserJoined(String account, int uid);

        void onChannelUserLeaved(String account, int uid);

        void onChannelUserList(String[] accounts, int[] uids);

        void onChannelQueryUserNumResult(String channel, int ecode, int num);

        void onChannelQueryUserIsIn(String channel, String account, int isIn);

        void onChannelAttrUpdated(String channel, String name, String value, String type);

        void onInviteReceived(String channel, String account, int uid, String extra);

        void onInviteReceivedByPeer(String channel, String account, int uid);

        void onInviteAcceptedByPeer(String channel, String account, int uid, String extra);

        void onInviteRefusedByPeer(String channel, String account, int uid, String extra);

        void onInviteFailed(String channel, String account, int uid, int ecode, String extra);

        void onInviteEndByPeer(String channel, String account, int uid, String extra);

        void onInviteEndByMyself(String channel, String account, int uid);

        void onInviteMsg(String channel, String account, int uid, String msgType, String msgData, String extra);

        void onMessageSendError(String messageId, int ecode);

        void onMessageSendProgress(String account, String messageId, String type, String info);

        void onMessageSendSuccess(String messageId);

        void onMessageAppReceived(String msg);

        void onMessageInstantReceive(String account, int uid, String msg);

        void onMessageChannelReceive(String channel, String account, int uid, String msg);

        void onLog(String txt);

        void onInvokeRet(String callId, String err, String resp);

        void onMsg(String from, String type, String msg);

        void onUserAttrResult(String account, String name, String value);

        void onUserAttrAllResult(String account, String value);

        void onError(String name, int ecode, String desc);

        void onQueryUserStatusResult(String name, String status);

        void onDbg(String a, byte[] b);

        void onBCCall_result(String reason, String json, String callId);

        void onReconnecting(int nretry);

        void onReconnected(int fd);
    }
}
