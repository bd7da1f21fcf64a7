package standin.server;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the learning platform's server: the files that units and profiles point at, made
 * in code: a one-page PDF, a short WAV tone, a short H.264 MP4 (jcodec), PNG pictures and a SCORM
 * 1.2 package.
 */
final class MediaFiles {

    private MediaFiles() {
    }

    /** A one-page PDF showing a title and a line of text. */
    static byte[] pdf(String title, String line) {
        String content = "BT /F1 24 Tf 72 720 Td (" + pdfText(title) + ") Tj ET\n"
                + "BT /F1 12 Tf 72 690 Td (" + pdfText(line) + ") Tj ET\n";
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [3 0 R] /Count 1 >>");
        objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>");
        objects.add("<< /Length " + content.length() + " >>\nstream\n" + content + "endstream");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String pdfText(String text) {
        return text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    /** A mono 16-bit PCM WAV of a tone. */
    static byte[] wav(double seconds, double frequency) {
        int rate = 8000;
        int samples = (int) (rate * seconds);
        ByteBuffer buffer = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                .put("WAVE".getBytes(StandardCharsets.US_ASCII))
                .put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            buffer.putShort((short) (Math.sin(2 * Math.PI * frequency * i / rate) * 8000));
        }
        return buffer.array();
    }

    /** A short H.264 MP4: a moving gradient, 160x96, ten frames a second. */
    static byte[] mp4(int frames) throws IOException {
        File file = File.createTempFile("platform-stand-in", ".mp4");
        try {
            SequenceEncoder encoder = SequenceEncoder.createSequenceEncoder(file, 10);
            for (int f = 0; f < frames; f++) {
                // jcodec keeps RGB as one interleaved plane of signed bytes (value - 128).
                Picture picture = Picture.create(160, 96, ColorSpace.RGB);
                byte[] rgb = picture.getPlaneData(0);
                for (int y = 0; y < 96; y++) {
                    for (int x = 0; x < 160; x++) {
                        int i = (y * 160 + x) * 3;
                        rgb[i] = (byte) (((x + f * 8) % 160) * 255 / 160 - 128);
                        rgb[i + 1] = (byte) (y * 255 / 96 - 128);
                        rgb[i + 2] = (byte) (f * 10 - 100);
                    }
                }
                encoder.encodeNativeFrame(picture);
            }
            encoder.finish();
            return Files.readAllBytes(file.toPath());
        } finally {
            file.delete();
        }
    }

    /** A PNG of one colour with a lighter square in the middle. */
    static byte[] png(int width, int height, int rgb) {
        int light = ((((rgb >> 16) & 0xff) + 255) / 2 << 16) | ((((rgb >> 8) & 0xff) + 255) / 2 << 8) | (((rgb & 0xff) + 255) / 2);
        byte[] raw = new byte[height * (1 + width * 3)];
        int i = 0;
        for (int y = 0; y < height; y++) {
            raw[i++] = 0;
            for (int x = 0; x < width; x++) {
                boolean inner = x > width / 4 && x < width * 3 / 4 && y > height / 4 && y < height * 3 / 4;
                int color = inner ? light : rgb;
                raw[i++] = (byte) (color >> 16);
                raw[i++] = (byte) (color >> 8);
                raw[i++] = (byte) color;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        while (!deflater.finished()) {
            compressed.write(chunk, 0, deflater.deflate(chunk));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteBuffer header = ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0);
        pngChunk(png, "IHDR", header.array());
        pngChunk(png, "IDAT", compressed.toByteArray());
        pngChunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void pngChunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(typeBytes);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A SCORM 1.2 package of one page that marks itself completed through the LMS API. */
    static byte[] scormZip(String title) throws IOException {
        String manifest = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<manifest identifier=\"standin.scorm\" version=\"1.0\" xmlns=\"http://www.imsproject.org/xsd/imscp_rootv1p1p2\""
                + " xmlns:adlcp=\"http://www.adlnet.org/xsd/adlcp_rootv1p2\">\n"
                + "  <metadata><schema>ADL SCORM</schema><schemaversion>1.2</schemaversion></metadata>\n"
                + "  <organizations default=\"org\"><organization identifier=\"org\"><title>" + title + "</title>\n"
                + "    <item identifier=\"item\" identifierref=\"sco\"><title>" + title + "</title></item>\n"
                + "  </organization></organizations>\n"
                + "  <resources>\n"
                + "    <resource identifier=\"sco\" type=\"webcontent\" adlcp:scormtype=\"sco\" href=\"index.html\">"
                + "<file href=\"index.html\"/></resource>\n"
                + "  </resources>\n"
                + "</manifest>\n";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("imsmanifest.xml"));
            zip.write(manifest.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("index.html"));
            zip.write(scormPage(title).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static String scormPage(String title) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title>\n"
                + "<script>\n"
                + "function findApi(w) { while (w) { if (w.API) return w.API; if (w.parent === w) break; w = w.parent; } return null; }\n"
                + "var api = findApi(window) || (window.opener && findApi(window.opener));\n"
                + "function start() { if (api) { api.LMSInitialize(''); api.LMSSetValue('cmi.core.lesson_status', 'incomplete'); } }\n"
                + "function finish() {\n"
                + "  if (api) { api.LMSSetValue('cmi.core.score.raw', '100'); api.LMSSetValue('cmi.core.lesson_status', 'completed');\n"
                + "    api.LMSCommit(''); api.LMSFinish(''); }\n"
                + "  document.getElementById('state').textContent = 'Completed';\n"
                + "}\n"
                + "</script></head>\n"
                + "<body onload=\"start()\"><h1>" + title + "</h1>\n"
                + "<p>Walk through the building: reception, canteen, first aid room.</p>\n"
                + "<button id=\"finish\" onclick=\"finish()\">Finish the tour</button><p id=\"state\"></p>\n"
                + "</body></html>\n";
    }
}
