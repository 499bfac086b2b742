/*
 * Constants copied from app.media.FileUtils when the class is initialized. Each category has a
 * received folder and a Sent folder.
 */
package com.velrania.media;

import app.media.FileUtils;

/**
 * The cleaner's folder for each category: xPath is the received folder and xSentPath its Sent
 * folder. The "status" category is the voice notes row.
 */
public class MediaPaths {
    public static final String imagePath = FileUtils.imagesPath;
    public static final String imageSentPath = FileUtils.sentImagesPath;
    public static final String videoPath = FileUtils.videoPath;
    public static final String videoSentPath = FileUtils.sentVideoPath;
    public static final String audioPath = FileUtils.audioPath;
    public static final String audioSentPath = FileUtils.sentAudioPath;
    public static final String gifPath = FileUtils.gifPath;
    public static final String gifSentPath = FileUtils.sentGifPath;
    public static final String wallpaperPath = FileUtils.wallpaperPath;
    /**
     * This is built by appending "/Sent" to the received folder, as statusSentPath is below,
     * rather than taken from FileUtils.
     */
    public static final String wallpaperSentPath = FileUtils.wallpaperPath + "/Sent";
    public static final String documentPath = FileUtils.documentsPath;
    public static final String documentSentPath = FileUtils.sentDocumentsPath;
    public static final String statusPath = FileUtils.voiceNotesPath;
    public static final String statusSentPath = FileUtils.voiceNotesPath + "/Sent";
}
