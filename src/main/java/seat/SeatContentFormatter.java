package seat;

import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

/**
 * Names of the seats of a voice room, for the seat labels and for the chat lines that tell who
 * took or left a seat. Seat 0 is the host's; a boss seat is named as such whatever its number;
 * the wedding room (type 303) names seats 0 to 8 by their part in the wedding.
 */
public class SeatContentFormatter {

    /**
     * Short label: "Host", "Boss" or the seat number.
     */
    public static String format(int seatNo, boolean bossSeat) {
        if (bossSeat) {
            return "Boss";
        }
        return seatNo == 0 ? "Host" : String.valueOf(seatNo);
    }

    /**
     * Seat name: "host seat", "boss seat" or "mic N".
     */
    public static String formatBossSeatName(int seatNo, boolean bossSeat) {
        if (bossSeat) {
            return "boss seat";
        }
        return seatNo == 0 ? "host seat" : "mic " + seatNo;
    }

    /**
     * Seat name of a chat line (same as formatBossSeatName).
     */
    public static String formatSeat(int seatNo, boolean bossSeat) {
        return formatBossSeatName(seatNo, bossSeat);
    }

    /**
     * Seat name in the wedding room: host, bridegroom, bride, flower children, groomsmen,
     * bridesmaids; "mic N" beyond them.
     */
    public static String formatSeatName(int seatNo) {
        switch (seatNo) {
            case 0:
                return ResourceUtils.getString(R.string.marriage_host);
            case 1:
                return ResourceUtils.getString(R.string.marriage_bridegroom);
            case 2:
                return ResourceUtils.getString(R.string.marriage_bride);
            case 3:
            case 4:
                return ResourceUtils.getString(R.string.marriage_flower);
            case 5:
            case 6:
                return ResourceUtils.getString(R.string.marriage_groomsman);
            case 7:
            case 8:
                return ResourceUtils.getString(R.string.marriage_bridesmaid);
            default:
                return "mic " + seatNo;
        }
    }

    public static String formatMarriageSeat(int seatNo) {
        return formatSeatName(seatNo);
    }

    public static String formatHallSeat(int seatNo) {
        return formatSeatName(seatNo);
    }
}
