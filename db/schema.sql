-- Database of the program: schemas, tables, views and the catalogue rows it needs to start.
-- Load it into an empty database: psql -d sysgrif -f db/schema.sql

CREATE SCHEMA seguridad;
CREATE SCHEMA general;
CREATE SCHEMA contabilidad;
CREATE SCHEMA almacen;
CREATE SCHEMA grifo;
CREATE SCHEMA caja;

-- General catalogues
CREATE TABLE general.tbl_estado (id_estado int PRIMARY KEY, nombre varchar(50) NOT NULL);
INSERT INTO general.tbl_estado VALUES (1, 'Activo'), (2, 'Inactivo');

CREATE TABLE general.tbl_sucursal (id_sucursal serial PRIMARY KEY, nombre varchar(100) NOT NULL);
INSERT INTO general.tbl_sucursal (nombre) VALUES ('Principal');

CREATE TABLE general.tbl_igv (id_igv serial PRIMARY KEY, nombre varchar(50) NOT NULL, tasa numeric(6,2) NOT NULL);
INSERT INTO general.tbl_igv (nombre, tasa) VALUES ('IGV 18%', 18);

CREATE TABLE general.tbl_banco (id_banco serial PRIMARY KEY, nombre varchar(100) NOT NULL);
INSERT INTO general.tbl_banco (nombre) VALUES ('Banco de Credito'), ('Banco de la Nacion');

CREATE TABLE general.tbl_moneda (id_moneda serial PRIMARY KEY, nombre varchar(50) NOT NULL);
INSERT INTO general.tbl_moneda (nombre) VALUES ('Soles'), ('Dolares');

-- Users: clave holds md5 of the password
CREATE TABLE seguridad.tbl_usuario (
    id_usuario serial PRIMARY KEY,
    usuario varchar(50) NOT NULL UNIQUE,
    clave varchar(32) NOT NULL,
    id_estado int NOT NULL DEFAULT 1 REFERENCES general.tbl_estado
);
INSERT INTO seguridad.tbl_usuario (usuario, clave) VALUES ('admin', md5('admin'));

-- Accounting
CREATE TABLE contabilidad.tbl_proceso (id_proceso serial PRIMARY KEY, nombre varchar(50) NOT NULL);
INSERT INTO contabilidad.tbl_proceso (nombre) VALUES ('2026');

CREATE TABLE contabilidad.tbl_auxiliar (id_auxiliar serial PRIMARY KEY, nombre varchar(100) NOT NULL);
INSERT INTO contabilidad.tbl_auxiliar (nombre) VALUES ('Clientes'), ('Proveedores');

-- nivel_balance: 0 none, 1 activo corriente, 2 activo no corriente, 3 pasivo corriente,
-- 4 pasivo no corriente, 5 patrimonio. Account 0 stands for "no account".
CREATE TABLE contabilidad.tbl_plancuenta (
    id_plancuenta bigserial PRIMARY KEY,
    nro_cuenta varchar(20) NOT NULL,
    nombre varchar(200) NOT NULL,
    nivel_balance int NOT NULL DEFAULT 0
);
INSERT INTO contabilidad.tbl_plancuenta VALUES (0, '', '', 0);
INSERT INTO contabilidad.tbl_plancuenta (nro_cuenta, nombre, nivel_balance) VALUES
    ('101', 'Caja', 1),
    ('104', 'Cuentas corrientes en instituciones financieras', 1),
    ('121', 'Facturas por cobrar', 1),
    ('331', 'Terrenos', 2),
    ('333', 'Maquinarias y equipos', 2),
    ('4011', 'IGV - Cuenta propia', 3),
    ('421', 'Facturas por pagar', 3),
    ('451', 'Prestamos de instituciones financieras', 4),
    ('501', 'Capital social', 5),
    ('591', 'Utilidades acumuladas', 5);

CREATE TABLE contabilidad.tbl_asiento (
    id_asiento bigserial PRIMARY KEY,
    id_empresa int NOT NULL,
    id_proceso int NOT NULL REFERENCES contabilidad.tbl_proceso,
    mes int NOT NULL CHECK (mes BETWEEN 0 AND 12),
    id_plancuenta bigint NOT NULL REFERENCES contabilidad.tbl_plancuenta,
    debe numeric(14,2) NOT NULL DEFAULT 0,
    haber numeric(14,2) NOT NULL DEFAULT 0,
    glosa varchar(200)
);

CREATE TABLE contabilidad.tbl_configuracion_cuenta (
    id_configuracion bigserial PRIMARY KEY,
    id_auxiliar int NOT NULL REFERENCES contabilidad.tbl_auxiliar,
    id_igv int NOT NULL REFERENCES general.tbl_igv,
    id_empresa int NOT NULL,
    id_cuentadebe bigint NOT NULL REFERENCES contabilidad.tbl_plancuenta,
    id_cuentahaber bigint NOT NULL REFERENCES contabilidad.tbl_plancuenta,
    id_estado int NOT NULL REFERENCES general.tbl_estado,
    id_usuario int NOT NULL REFERENCES seguridad.tbl_usuario,
    observaciones varchar(200) NOT NULL DEFAULT ''
);

-- Warehouse: products and guías de remisión
CREATE TABLE almacen.tbl_familia (id_familia serial PRIMARY KEY, nombre varchar(100) NOT NULL);
INSERT INTO almacen.tbl_familia (nombre) VALUES ('COMBUSTIBLES'), ('LUBRICANTES');

CREATE TABLE almacen.tbl_unidad (id_unidad serial PRIMARY KEY, nombre varchar(50) NOT NULL);
INSERT INTO almacen.tbl_unidad (nombre) VALUES ('GALON'), ('UNIDAD');

CREATE TABLE almacen.tbl_producto (
    id_producto serial PRIMARY KEY,
    nombre varchar(100) NOT NULL,
    id_familia int NOT NULL REFERENCES almacen.tbl_familia,
    id_unidad int NOT NULL REFERENCES almacen.tbl_unidad
);
INSERT INTO almacen.tbl_producto (nombre, id_familia, id_unidad) VALUES
    ('DIESEL B5', 1, 1), ('GASOHOL 90', 1, 1), ('GASOHOL 95', 1, 1), ('ACEITE 20W50', 2, 2);

CREATE TABLE almacen.tbl_listaprecio (
    id_lista serial PRIMARY KEY,
    id_producto int NOT NULL UNIQUE REFERENCES almacen.tbl_producto,
    precio numeric(14,2) NOT NULL
);
INSERT INTO almacen.tbl_listaprecio (id_producto, precio) VALUES (1, 12.50), (2, 13.20), (3, 14.10), (4, 45.00);

CREATE TABLE almacen.tbl_guiaremision (
    id_guia bigserial PRIMARY KEY,
    fecha date NOT NULL,
    id_sucursal int NOT NULL REFERENCES general.tbl_sucursal
);

CREATE TABLE almacen.tbl_guiaremision_detalle (
    id_detalle bigserial PRIMARY KEY,
    id_guia bigint NOT NULL REFERENCES almacen.tbl_guiaremision,
    id_producto int NOT NULL REFERENCES almacen.tbl_producto,
    cantidad numeric(14,2) NOT NULL
);

-- Fuel station: turnos, islas, lados (dispenser sides) and their products
CREATE TABLE grifo.tbl_turno (id_turno serial PRIMARY KEY, nombre varchar(50) NOT NULL);
INSERT INTO grifo.tbl_turno (nombre) VALUES ('Mañana'), ('Tarde'), ('Noche');

CREATE TABLE grifo.tbl_isla (id_isla serial PRIMARY KEY, nombre varchar(50) NOT NULL);
INSERT INTO grifo.tbl_isla (nombre) VALUES ('Isla 1'), ('Isla 2');

CREATE TABLE grifo.tbl_lado (
    id_lado serial PRIMARY KEY,
    nombre varchar(50) NOT NULL,
    id_isla int NOT NULL REFERENCES grifo.tbl_isla
);
INSERT INTO grifo.tbl_lado (nombre, id_isla) VALUES ('Lado A', 1), ('Lado B', 1), ('Lado C', 2), ('Lado D', 2);

CREATE TABLE grifo.tbl_lado_producto (
    id_lado int NOT NULL REFERENCES grifo.tbl_lado,
    id_producto int NOT NULL REFERENCES almacen.tbl_producto,
    PRIMARY KEY (id_lado, id_producto)
);
INSERT INTO grifo.tbl_lado_producto VALUES (1, 1), (1, 2), (1, 3), (2, 1), (2, 2), (3, 1), (3, 2), (3, 3), (4, 1), (4, 2);

CREATE TABLE grifo.tbl_leccontometro (
    id_leccontometro bigserial PRIMARY KEY,
    fecha date NOT NULL,
    id_turno int NOT NULL REFERENCES grifo.tbl_turno,
    id_isla int NOT NULL REFERENCES grifo.tbl_isla,
    id_lado int NOT NULL REFERENCES grifo.tbl_lado,
    id_sucursal int NOT NULL REFERENCES general.tbl_sucursal,
    id_producto int NOT NULL REFERENCES almacen.tbl_producto,
    id_lista int NOT NULL REFERENCES almacen.tbl_listaprecio,
    id_unidad int NOT NULL REFERENCES almacen.tbl_unidad,
    galsalida numeric(14,4) NOT NULL,
    galentrada numeric(14,4) NOT NULL,
    impsalida numeric(14,2) NOT NULL,
    impentrada numeric(14,2) NOT NULL,
    precio numeric(14,2) NOT NULL,
    galones numeric(14,4) NOT NULL,
    importe numeric(14,2) NOT NULL,
    liquidado boolean NOT NULL DEFAULT false,
    id_usuario int NOT NULL REFERENCES seguridad.tbl_usuario,
    UNIQUE (fecha, id_turno, id_isla, id_lado, id_sucursal, id_producto)
);

-- One reading row per product of each lado, turno and sucursal for every day from 2000 to a year
-- ahead: the stored reading where there is one, zeros at the list price otherwise.
CREATE VIEW grifo.v_productoleccontometro AS
SELECT lp.id_producto, coalesce(l.id_lista, lista.id_lista) AS id_lista, p.id_unidad, p.nombre AS producto,
       coalesce(l.galsalida, 0) AS galsalida, coalesce(l.galentrada, 0) AS galentrada,
       coalesce(l.impsalida, 0) AS impsalida, coalesce(l.impentrada, 0) AS impentrada,
       coalesce(l.precio, lista.precio) AS precio, coalesce(l.galones, 0) AS galones,
       coalesce(l.importe, 0) AS importe,
       lp.id_lado, la.id_isla, t.id_turno, d.fecha::date AS fecha, s.id_sucursal
FROM grifo.tbl_lado_producto lp
JOIN grifo.tbl_lado la ON la.id_lado = lp.id_lado
JOIN almacen.tbl_producto p ON p.id_producto = lp.id_producto
JOIN almacen.tbl_listaprecio lista ON lista.id_producto = lp.id_producto
CROSS JOIN grifo.tbl_turno t
CROSS JOIN general.tbl_sucursal s
CROSS JOIN generate_series(date '2000-01-01', current_date + 366, interval '1 day') AS d(fecha)
LEFT JOIN grifo.tbl_leccontometro l ON l.fecha = d.fecha::date AND l.id_turno = t.id_turno
     AND l.id_isla = la.id_isla AND l.id_lado = lp.id_lado AND l.id_sucursal = s.id_sucursal
     AND l.id_producto = lp.id_producto
ORDER BY lp.id_lado, lp.id_producto;

-- Cash: conceptos and bank accounts
CREATE TABLE caja.tbl_concepto (id_concepto varchar(10) PRIMARY KEY, nombre varchar(100) NOT NULL);
INSERT INTO caja.tbl_concepto VALUES ('01', 'Depositos'), ('02', 'Retiros'), ('03', 'Transferencias');

CREATE TABLE caja.tbl_cuentabancaria (
    id_cuenta serial PRIMARY KEY,
    nro_cuenta varchar(50) NOT NULL,
    id_banco int NOT NULL REFERENCES general.tbl_banco,
    id_moneda int NOT NULL REFERENCES general.tbl_moneda,
    id_plancuenta bigint REFERENCES contabilidad.tbl_plancuenta,
    id_estado int NOT NULL REFERENCES general.tbl_estado,
    id_sucursal int NOT NULL REFERENCES general.tbl_sucursal,
    id_concepto varchar(10) REFERENCES caja.tbl_concepto,
    observaciones varchar(200) NOT NULL DEFAULT '',
    id_usuario int NOT NULL REFERENCES seguridad.tbl_usuario
);

-- The bank accounts in the column order that frmNewCuentaBancaria's edit reads.
CREATE VIEW caja.v_cuentabancaria AS
SELECT c.id_cuenta, b.nombre AS banco, c.nro_cuenta, m.nombre AS moneda, coalesce(p.nro_cuenta, '') AS cuenta,
       e.nombre AS estado, c.observaciones, c.id_moneda, c.id_estado, c.id_banco,
       coalesce(c.id_plancuenta, 0) AS id_plancuenta, coalesce(p.nombre, '') AS nombre_cuenta,
       coalesce(k.nombre, '') AS concepto, coalesce(c.id_concepto, '') AS id_concepto, c.id_sucursal
FROM caja.tbl_cuentabancaria c
JOIN general.tbl_banco b ON b.id_banco = c.id_banco
JOIN general.tbl_moneda m ON m.id_moneda = c.id_moneda
JOIN general.tbl_estado e ON e.id_estado = c.id_estado
LEFT JOIN contabilidad.tbl_plancuenta p ON p.id_plancuenta = c.id_plancuenta
LEFT JOIN caja.tbl_concepto k ON k.id_concepto = c.id_concepto;
