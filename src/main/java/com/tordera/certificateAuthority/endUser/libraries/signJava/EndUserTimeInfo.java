package com.tordera.certificateAuthority.endUser.libraries.signJava;

import java.util.Date;

/**
 * Информация о времени.
 */
public class EndUserTimeInfo {

    // Доступна ли информация о времени
    private boolean isTimeAvail;

    // Является ли информация о времени меткой
    private boolean isTimeStamp;

    // Информация о времени
    private Date time;

    // Массив времени
    private short[] timeArray;

    /**
     * Создает новый экземпляр класса информации о времени
     * @param isTimeAvail существует ли данная информация о времени
     * @param isTimeStamp является ли данная информация о времени меткой
     * @param time дата
     */
    public EndUserTimeInfo(boolean isTimeAvail,
                           boolean isTimeStamp,
                           Date time) {
        this.isTimeAvail = isTimeAvail;
        this.isTimeStamp = isTimeStamp;
        // Copies the millisecond value, so later changes to the caller's Date do not reach this
        // object.
        this.time = new Date();
        this.time.setTime(time.getTime());
        this.timeArray = new short[6];

        // The array follows java.util.Date fields: year minus 1900 and a zero-based month. For
        // example, 15 March 2024 14:05:09 gives {124, 2, 15, 14, 5, 9}.
        timeArray[0] = (short) time.getYear();
        timeArray[1] = (short) time.getMonth();
        timeArray[2] = (short) time.getDate();
        timeArray[3] = (short) time.getHours();
        timeArray[4] = (short) time.getMinutes();
        timeArray[5] = (short) time.getSeconds();
    }

    /**
     * Создает новый экземпляр класса информации о времени
     * @param isTimeAvail существует ли данная информация о времени
     * @param isTimeStamp является ли данная информация о времени меткой
     * @param time структура времени
     */
    public EndUserTimeInfo(boolean isTimeAvail,
                           boolean isTimeStamp,
                           short[] time) {
        this.isTimeAvail = isTimeAvail;
        this.isTimeStamp = isTimeStamp;
        // The array may have any length, but indexes 0 to 5 are read below, so fewer than six
        // elements throws ArrayIndexOutOfBoundsException.
        this.timeArray = new short[time.length];
        System.arraycopy(time, 0, this.timeArray, 0, timeArray.length);

        // The fields are set in the default time zone, using the same Date conventions as the
        // other constructor.
        this.time = new Date(time[0], time[1], time[2], time[3], time[4], time[5]);
    }

    /**
     * Возвращает информацию о времени как структуру Date
     * @return дата
     */
    public Date GetTime() {
        // Returns a copy, so callers cannot change the stored time.
        Date time = new Date();
        time.setTime(this.time.getTime());
        return time;
    }

    /**
     * Возвращает информацию о времени в виде структуры массива времени
     * @return структура времени
     */
    public short[] GetTimeArray() {
        // Returns a copy, so callers cannot change the stored array.
        short[] time = new short[timeArray.length];
        System.arraycopy(this.timeArray, 0, time, 0, time.length);
        return time;
    }

    /**
     * Возвращает доступность информации о времени
     * @return доступность информации о времени
     */
    public boolean IsTimeAvail() {
        return isTimeAvail;
    }

    /**
     * Возвращает, является ли данная информация о времени меткой
     * @return наличие метки у информации о времени
     */
    public boolean IsTimeStamp() {
        return isTimeStamp;
    }
}
