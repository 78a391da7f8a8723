create table sys_org (org_id varchar(32) primary key, org_code varchar(32) not null);
create table sys_user (user_code varchar(32) primary key, org_code varchar(32) not null, user_name varchar(64) not null unique, password varchar(100) not null);
create table sys_privilege (id varchar(32) primary key, url varchar(200) not null);
create table sys_user_privilege (user_code varchar(32), privilege_id varchar(32), primary key (user_code, privilege_id));
-- menu_type: M菜单，B按钮
create table sys_menu (menu_code varchar(32) primary key, title varchar(64) not null, url varchar(200), parent_code varchar(32), menu_type char(1) not null);
create table sys_user_menu (user_code varchar(32), menu_code varchar(32), datar varchar(8) not null, primary key (user_code, menu_code));
create table logdb (log_id varchar(32) primary key, opper_id varchar(32), org_code varchar(32), deal_time timestamp, opper_url varchar(200), table_code varchar(32), opper_type varchar(32), opper_desc varchar(200));
