CREATE DATABASE IF NOT EXISTS chat;
GRANT ALL ON chat.* TO chat@localhost IDENTIFIED BY '';
CREATE TABLE IF NOT EXISTS chat.ofUser (username VARCHAR(64) PRIMARY KEY, email TEXT, plainPassword TEXT, creationDate TEXT, modificationDate TEXT, encryptedPassword TEXT, name TEXT, storedKey TEXT, serverKey TEXT, salt TEXT, iterations INT);
CREATE TABLE IF NOT EXISTS chat.ofMessageArchive (fromJID TEXT, toJID TEXT, sentDate BIGINT, body TEXT);
