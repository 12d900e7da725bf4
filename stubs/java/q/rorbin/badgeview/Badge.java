// Stand-in for BadgeView's Badge: what bindTarget hands back.
package q.rorbin.badgeview;

public interface Badge {
    Badge setBadgeNumber(int badgeNum);
}
