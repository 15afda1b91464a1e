/*
 * Packs every regular file under the source folder into one encrypted asset pack. Files are walked
 * in sorted order and their bytes appended to one buffer, while a JSON index maps each relative
 * name to [offset, length]. The plaintext is a 4-byte little-endian index length, then the index,
 * then the file data. The whole plaintext is encrypted with AES/CBC/PKCS5Padding, using a key
 * taken from a SHA-256 digest and an IV built from the package argument.
 */
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Build step: writes the files under a folder into one asset pack in the format that
 * com.google.android.gms.internal.ads.cm reads. Usage: java PackBuilder.java SRC_DIR OUT_FILE PACKAGE
 */
public final class PackBuilder {
    public static void main(String[] args) throws Exception {
        Path src = Path.of(args[0]);
        List<Path> files;
        try (Stream<Path> walk = Files.walk(src)) {
            // Sorting fixes the order in which files are written, so the same tree always yields
            // the same offsets.
            files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        StringBuilder index = new StringBuilder("{");
        for (Path file : files) {
            byte[] bytes = Files.readAllBytes(file);
            // Backslashes become slashes, so index names are the same whichever host separator the
            // walk produced.
            String name = src.relativize(file).toString().replace('\\', '/');
            if (index.length() > 1) {
                index.append(',');
            }
            // The offset is read before the bytes are written, so it counts from the start of the
            // data section. For example, a first file of 10 bytes gets [0,10] and the next file
            // gets [10,n].
            index.append('"').append(name).append("\":[").append(data.size()).append(',').append(bytes.length).append(']');
            data.write(bytes);
        }
        byte[] indexBytes = index.append('}').toString().getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        int n = indexBytes.length;
        // The length is written low byte first. For example, n = 300 is written as 0x2C, 0x01,
        // 0x00, 0x00.
        plain.write(new byte[] {(byte) n, (byte) (n >> 8), (byte) (n >> 16), (byte) (n >> 24)});
        plain.write(indexBytes);
        data.writeTo(plain);
        // Same key and IV as MainActivity derives.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest("ASSET_PACK_PASSPHRASE".getBytes(StandardCharsets.UTF_8));
        // A 32-byte digest encodes to 44 Base64 characters, so taking the first 32 is always in
        // range. Those ASCII characters form a 32-byte key, which selects AES-256.
        byte[] key = Base64.getEncoder().encodeToString(digest).substring(0, 32).getBytes(StandardCharsets.UTF_8);
        // The six appended characters pad short names, but a package argument shorter than 10
        // characters still makes substring throw StringIndexOutOfBoundsException.
        byte[] iv = (args[2] + "123456").substring(0, 16).getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        Files.write(Path.of(args[1]), cipher.doFinal(plain.toByteArray()));
    }
}
