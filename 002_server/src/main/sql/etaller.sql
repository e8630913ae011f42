-- Base de dades eTaller: taules de les entitats de 002_server i dades inicials.
-- Carrega: mariadb -u root < 002_server/src/main/sql/etaller.sql (esborra i torna a crear la base de dades)

DROP DATABASE IF EXISTS etaller;
CREATE DATABASE etaller CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;
CREATE USER IF NOT EXISTS 'etaller'@'%' IDENTIFIED BY 'etaller';
GRANT ALL PRIVILEGES ON etaller.* TO 'etaller'@'%';
USE etaller;

CREATE TABLE usuaris (
	idUsuari INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	codiUsuari VARCHAR(15),
	contrasenya VARCHAR(60),
	nom VARCHAR(60),
	cognoms VARCHAR(60),
	tipusUsuari INT,
	dataAlta DATE,
	dataBaixa DATE
) ENGINE=InnoDB;

CREATE TABLE paisos (
	idPais INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	nomPais VARCHAR(128) NOT NULL,
	dataAlta DATE NOT NULL,
	dataBaixa DATE
) ENGINE=InnoDB;

CREATE TABLE tipusdocuments (
	idTipusDocument INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	descripcio VARCHAR(60) NOT NULL,
	dataAlta DATE NOT NULL,
	dataBaixa DATE
) ENGINE=InnoDB;

CREATE TABLE marques (
	idMarca INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	nomMarca VARCHAR(60) NOT NULL,
	dataAlta DATE NOT NULL,
	dataBaixa DATE
) ENGINE=InnoDB;

CREATE TABLE tipusvehicles (
	idTipusVehicle INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	descripcio VARCHAR(60) NOT NULL,
	dataAlta DATE NOT NULL,
	dataBaixa DATE
) ENGINE=InnoDB;

CREATE TABLE tipusmotors (
	idTipusMotor INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	descripcio VARCHAR(60) NOT NULL,
	dataAlta DATE NOT NULL,
	dataBaixa DATE
) ENGINE=InnoDB;

CREATE TABLE conceptes (
	idConcepte INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	descripcio VARCHAR(60) NOT NULL,
	dataAlta DATE NOT NULL,
	dataBaixa DATE
) ENGINE=InnoDB;

CREATE TABLE clients (
	idClient INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	idPais INT NOT NULL,
	idTipusDocument INT NOT NULL,
	nom VARCHAR(60) NOT NULL,
	cognoms VARCHAR(60) NOT NULL,
	domicili VARCHAR(128) NOT NULL,
	poblacio VARCHAR(60) NOT NULL,
	provincia VARCHAR(60) NOT NULL,
	codiPostal VARCHAR(10),
	telefonContacte1 VARCHAR(20),
	telefonContacte2 VARCHAR(20),
	telefonContacte3 VARCHAR(20),
	email VARCHAR(80),
	numDocIdentificacio VARCHAR(30) NOT NULL,
	dataAlta DATE NOT NULL,
	dataBaixa DATE,
	FOREIGN KEY (idPais) REFERENCES paisos (idPais),
	FOREIGN KEY (idTipusDocument) REFERENCES tipusdocuments (idTipusDocument)
) ENGINE=InnoDB;

CREATE TABLE vehicles (
	idVehicle INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	idPais INT NOT NULL,
	idTipusVehicle INT NOT NULL,
	idTipusMotor INT NOT NULL,
	idMarca INT NOT NULL,
	matricula VARCHAR(15) NOT NULL,
	model VARCHAR(60) NOT NULL,
	kmAlta INT NOT NULL,
	dataAlta DATE NOT NULL,
	dataBaixa DATE,
	FOREIGN KEY (idPais) REFERENCES paisos (idPais),
	FOREIGN KEY (idTipusVehicle) REFERENCES tipusvehicles (idTipusVehicle),
	FOREIGN KEY (idTipusMotor) REFERENCES tipusmotors (idTipusMotor),
	FOREIGN KEY (idMarca) REFERENCES marques (idMarca)
) ENGINE=InnoDB;

CREATE TABLE factures (
	idFactura INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	idVehicle INT,
	idClient INT NOT NULL,
	numFactura INT NOT NULL UNIQUE,
	dataEmissio DATE NOT NULL,
	iva FLOAT NOT NULL,
	FOREIGN KEY (idVehicle) REFERENCES vehicles (idVehicle),
	FOREIGN KEY (idClient) REFERENCES clients (idClient)
) ENGINE=InnoDB;

CREATE TABLE liniesfactures (
	idLiniaFactura INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	idFactura INT NOT NULL,
	idConcepte INT NOT NULL,
	descripcio VARCHAR(1024) NOT NULL,
	quantitat FLOAT NOT NULL,
	preu FLOAT NOT NULL,
	importLinia FLOAT NOT NULL,
	FOREIGN KEY (idFactura) REFERENCES factures (idFactura),
	FOREIGN KEY (idConcepte) REFERENCES conceptes (idConcepte)
) ENGINE=InnoDB;

CREATE TABLE config (
	idconfig INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	numfacturaactual INT NOT NULL,
	percentatgeiva FLOAT,
	nomtaller VARCHAR(50),
	adrtaller VARCHAR(80),
	poblaciotaller VARCHAR(60),
	provinciataller VARCHAR(60),
	codipostaltaller VARCHAR(10),
	telefontaller VARCHAR(20),
	faxtaller VARCHAR(20),
	emailtaller VARCHAR(60),
	webtaller VARCHAR(80),
	niftaller VARCHAR(20)
) ENGINE=InnoDB;

INSERT INTO config (idconfig, numfacturaactual, percentatgeiva, nomtaller, adrtaller, poblaciotaller,
	provinciataller, codipostaltaller, telefontaller, faxtaller, emailtaller, webtaller, niftaller)
	VALUES (1, 0, 21, 'Taller eTaller', 'Carrer Major 1', 'Andorra la Vella', 'Andorra la Vella',
	'AD500', '800000', '800001', 'taller@etaller.ad', 'www.etaller.ad', 'L-000000-A');

-- Administrador inicial (tipusUsuari 0): codi admin, contrasenya admin (desada com a hash BCrypt)
INSERT INTO usuaris (codiUsuari, contrasenya, nom, cognoms, tipusUsuari, dataAlta)
	VALUES ('admin', '$2a$10$u54YSHmFSHpTDJsEPR8HfeWmIKJWVoKZlPuWKmIx.ZsXV6dD0uYRK', 'Administrador', 'eTaller', 0, CURDATE());

INSERT INTO paisos (nomPais, dataAlta) VALUES
	('Andorra', CURDATE()), ('Espanya', CURDATE()), ('França', CURDATE()), ('Portugal', CURDATE());
INSERT INTO tipusdocuments (descripcio, dataAlta) VALUES
	('DNI', CURDATE()), ('NIE', CURDATE()), ('Passaport', CURDATE());
INSERT INTO marques (nomMarca, dataAlta) VALUES
	('Peugeot', CURDATE()), ('Renault', CURDATE()), ('Seat', CURDATE()), ('Toyota', CURDATE());
INSERT INTO tipusvehicles (descripcio, dataAlta) VALUES
	('Furgoneta', CURDATE()), ('Motocicleta', CURDATE()), ('Turisme', CURDATE());
INSERT INTO tipusmotors (descripcio, dataAlta) VALUES
	('Dièsel', CURDATE()), ('Elèctric', CURDATE()), ('Gasolina', CURDATE()), ('Híbrid', CURDATE());
INSERT INTO conceptes (descripcio, dataAlta) VALUES
	('Mà d''obra', CURDATE()), ('Pneumàtics', CURDATE()), ('Recanvis', CURDATE());
